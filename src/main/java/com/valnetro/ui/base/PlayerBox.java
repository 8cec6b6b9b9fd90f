/*
 * Plays the source set through setCurrentPlayList with one MediaPlayer and reports everything to
 * an optional CompletionListerner. startPlaying prepares asynchronously, starts playback once
 * prepared and begins a Handler loop (mRunnable) that reports the position every second while a
 * player exists; pause, resume and seek calls remove the loop before reposting it. On completion
 * the listener gets the length and the player is released, and a later user seek rebuilds a player
 * at the chosen point. getAsyncDuration and getDuration measure a source with a separate throwaway
 * player.
 */
package com.valnetro.ui.base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class PlayerBox {
    private String TAG = PlayerBox.class.getSimpleName();
    public MediaPlayer mediaPlayer;
    private CompletionListerner completionListerner = null;
    /**
     * Created on the constructing thread, so mRunnable and its progress callbacks run on that
     * thread's Looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Records which source the current player was built from, and it keeps that value after
     * release.
     */
    public String trackOnPlay = "";
    private String currentPlayList;

    public String getCurrentPlayList() {
        return currentPlayList;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void startPlaying() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(currentPlayList);
            trackOnPlay = currentPlayList;
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                if (completionListerner != null)
                    completionListerner.startedToPlay(mediaPlayer.getDuration());
            });
            // A file that fails while preparing or playing is reported too; returning false lets
            // the completion listener run after it.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (completionListerner != null)
                    completionListerner.onMediaPlayerError(TAG);
                return false;
            });
        } catch (IOException e) {
            if (completionListerner != null)
                completionListerner.onMediaPlayerError(e.getLocalizedMessage());
            Log.i(TAG, e.getLocalizedMessage());
        }

        // The length is read before releasePlayer because a released player can no longer be
        // queried; release also stops the progress loop.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListerner != null)
                completionListerner.onComplete(mp.getDuration());

            releasePlayer();
        });
        updateSeekBar();
    }

    public boolean isPlaying() {
        if (null == mediaPlayer)
            return false;
        return mediaPlayer.isPlaying();
    }

    /**
     * Posts with a one-second delay; mRunnable reposts itself the same way, which gives one
     * progress report per second.
     */
    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Requires an existing player, which is not the case after completion has released it.
     */
    public void resumePlaying() {
        mHandler.removeCallbacks(mRunnable);
        mediaPlayer.start();
        if (completionListerner != null)
            completionListerner.resumed();
        updateSeekBar();
    }

    /**
     * The listener still gets a position when no player exists, reported as 0 in that case.
     */
    public void pausePlaying() {
        mHandler.removeCallbacks(mRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        if (completionListerner != null)
            completionListerner.paused(mediaPlayer != null
                    ? mediaPlayer.getCurrentPosition() : 0);
    }

    /**
     * Once prepared, it seeks to progress and reports startedToPlay; starting playback is left to
     * a later resumePlaying.
     */
    private void prepareMediaPlayerFromPoint(int progress) {
        //Create a new MediaPlayer to start from the point the user has selected
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(currentPlayList);

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                // Seeks once prepared; MediaPlayer rejects a seek while it is still preparing.
                mp.seekTo(progress);
                if (completionListerner != null)
                    completionListerner.startedToPlay(mp.getDuration());
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (completionListerner != null)
                    completionListerner.onComplete(mediaPlayer.getDuration());

                releasePlayer();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (completionListerner != null)
                    completionListerner.onMediaPlayerError(TAG);
                return false;
            });
        } catch (IOException e) {}
    }

    /**
     * Only user moves act: with a player it seeks and restarts the loop, and without one (after
     * completion) it rebuilds a player at that point. Programmatic changes, such as those made
     * from progress reports, are ignored.
     */
    public void onProgressChanged(int progress, boolean fromUser) {
        if (mediaPlayer != null && fromUser) {
            mediaPlayer.seekTo(progress);
            mHandler.removeCallbacks(mRunnable);
            updateSeekBar();
        } else if (mediaPlayer == null && fromUser) {
            prepareMediaPlayerFromPoint(progress);
            updateSeekBar();
        }
    }

    /**
     * Stops rescheduling itself once the field is null, which is how the loop ends after release.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int mCurrentPosition = mediaPlayer.getCurrentPosition();
                if (completionListerner != null)
                    completionListerner.progress(mCurrentPosition);
                updateSeekBar();
            }
        }
    };

    /**
     * Halts position reports while the user drags, so they do not move the thumb under the finger.
     */
    public void onStartTrackingTouch() {
        if (mediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * The bar's value is passed to seekTo as milliseconds, matching the positions that progress
     * reports.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mediaPlayer.seekTo(seekBar.getProgress());
            updateSeekBar();
        }
    }

    /**
     * fullLength is reported only when nothing is playing, and the probe player is released after
     * preparation in either case.
     */
    public void getAsyncDuration() {
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(currentPlayList);

        } catch (IOException e) {
            e.printStackTrace();
            // Without a source the player cannot prepare, so it is let go and nothing is reported.
            mp.release();
            return;
        }
        mp.prepareAsync();
        mp.setOnPreparedListener(mp1 -> {
            if(!isPlaying() && completionListerner != null)
                completionListerner.fullLength(mp.getDuration());
            mp.reset();
            mp.release();
        });
    }

    /**
     * Prepares synchronously and blocks the caller; returns 0 when the source cannot be set or
     * prepared because of an IOException.
     */
    public int getDuration(String source) {
        final MediaPlayer mp = new MediaPlayer();
        int duration = 0;
        try {
            mp.setDataSource(source);
            mp.prepare();
            duration = mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.reset();
        mp.release();
        return duration;
    }

    public void setCurrentPlayList(String currentPlayList) {
        this.currentPlayList = currentPlayList;
    }

    public void removeCompletionListerner() {
        completionListerner = null;
    }

    public void setCompletionListerner(CompletionListerner completionListerner) {
        this.completionListerner = completionListerner;
    }

    public interface CompletionListerner {
        void onComplete(int duration);

        void startedToPlay(int duration);

        void progress(int currentPosition);

        void resumed();

        void paused(int progress);

        void fullLength(int duration);

        void onMediaPlayerError(String errMsg);
    }

    /**
     * For example, 125000 ms is 2 minutes and 125 - 120 = 5 seconds, giving "02:05"; minutes over
     * 99 print with more digits.
     */
    public static String timeInString(long duration) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }
}
