// Stand-in for VdoCipher's com.vdocipher.aegis.player.VdoPlayer: decodes nothing; load() runs a 5 s timeline on the main looper and reports it to the listeners.
package com.vdocipher.aegis.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vdocipher.aegis.media.ErrorDescription;
import com.vdocipher.aegis.media.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * load drops pending callbacks, then on the next main-looper turn reports loading and buffering,
 * then either a load error and IDLE when OTP or playback info is empty, or loaded, empty tracks, a
 * full buffer and READY. While playWhenReady holds in READY, a tick every 500 ms adds 500 × speed
 * ms, so at speed 2 the 5000 ms clip ends after five ticks with ENDED and onMediaEnded. Listeners
 * run from a copy of the list. Unlike VdoCipher's player, nothing is fetched, decoded or shown.
 */
public final class VdoPlayer {
    public static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;
    private static final long DURATION = 5000, TICK = 500;

    public interface InitializationListener {
        void onInitializationSuccess(PlayerHost playerHost, VdoPlayer player, boolean wasRestored);

        void onInitializationFailure(PlayerHost playerHost, ErrorDescription errorDescription);
    }

    public interface PlayerHost {
        void initialize(InitializationListener listener);
    }

    public interface PlaybackEventListener {
        void onLoading(VdoInitParams vdoInitParams);

        void onLoaded(VdoInitParams vdoInitParams);

        void onLoadError(VdoInitParams vdoInitParams, ErrorDescription errorDescription);

        void onError(VdoInitParams vdoInitParams, ErrorDescription errorDescription);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onProgress(long millis);

        void onBufferUpdate(long bufferTime);

        void onSeekTo(long millis);

        void onPlaybackSpeedChanged(float speed);

        void onTracksChanged(Track[] availableTracks, Track[] selectedTracks);

        void onMediaEnded(VdoInitParams vdoInitParams);
    }

    public static final class VdoInitParams {
        public final String otp, playbackInfo;

        private VdoInitParams(String otp, String playbackInfo) {
            this.otp = otp;
            this.playbackInfo = playbackInfo;
        }

        // Captions and tech choices are accepted and ignored: the stand-in has neither.
        public static final class Builder {
            private String otp, playbackInfo;

            public Builder setOtp(String otp) {
                this.otp = otp;
                return this;
            }

            public Builder setPlaybackInfo(String playbackInfo) {
                this.playbackInfo = playbackInfo;
                return this;
            }

            public Builder setPreferredCaptionsLanguage(String language) {
                return this;
            }

            public Builder setTechOverride(String[] tech) {
                return this;
            }

            public VdoInitParams build() {
                return new VdoInitParams(otp, playbackInfo);
            }
        }
    }

    private interface Event {
        void send(PlaybackEventListener l);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlaybackEventListener> listeners = new ArrayList<>();
    private final Runnable tick = this::tick;
    private VdoInitParams params;
    private int state = STATE_IDLE;
    private boolean playWhenReady = true;
    private long position, duration;
    private float speed = 1f;

    VdoPlayer() {
    }

    public void addPlaybackEventListener(PlaybackEventListener listener) {
        listeners.add(listener);
    }

    public void removePlaybackEventListener(PlaybackEventListener listener) {
        listeners.remove(listener);
    }

    public void load(final VdoInitParams p) {
        handler.removeCallbacksAndMessages(null);
        params = p;
        position = 0;
        duration = 0;
        state = STATE_BUFFERING;
        handler.post(() -> {
            emit(l -> l.onLoading(p));
            emit(l -> l.onPlayerStateChanged(playWhenReady, STATE_BUFFERING));
            if (TextUtils.isEmpty(p.otp) || TextUtils.isEmpty(p.playbackInfo)) {
                ErrorDescription error = new ErrorDescription(0, "Missing OTP or playback info");
                setState(STATE_IDLE);
                emit(l -> l.onLoadError(p, error));
                return;
            }
            duration = DURATION;
            emit(l -> l.onLoaded(p));
            emit(l -> l.onTracksChanged(new Track[0], new Track[0]));
            emit(l -> l.onBufferUpdate(DURATION));
            setState(STATE_READY);
        });
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        setState(state);
    }

    public int getPlaybackState() {
        return state;
    }

    public long getCurrentTime() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void seekTo(long millis) {
        if (duration == 0) return;
        position = Math.max(0, Math.min(millis, duration));
        emit(l -> l.onSeekTo(position));
        if (state == STATE_ENDED && position < duration) setState(STATE_READY);
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public void setPlaybackSpeed(float newSpeed) {
        speed = newSpeed;
        emit(l -> l.onPlaybackSpeedChanged(newSpeed));
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        state = newState;
        emit(l -> l.onPlayerStateChanged(playWhenReady, newState));
        handler.removeCallbacks(tick);
        if (playWhenReady && state == STATE_READY) handler.postDelayed(tick, TICK);
    }

    private void tick() {
        position = Math.min(duration, position + (long) (TICK * speed));
        emit(l -> l.onProgress(position));
        if (position < duration) {
            handler.postDelayed(tick, TICK);
        } else {
            setState(STATE_ENDED);
            emit(l -> l.onMediaEnded(params));
        }
    }

    private void emit(Event event) {
        for (PlaybackEventListener l : new ArrayList<>(listeners)) event.send(l);
    }
}
