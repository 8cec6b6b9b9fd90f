/*
 * Plays audio through one MediaPlayer held in a field, either from a file descriptor
 * (setDataSource, then startPlaying) or from a URL with playURL, which prepares and starts in one
 * call. Each new source releases the previous player first. When preparation ends, the optional
 * listener's onStart gets the duration in milliseconds and playback begins. On completion the
 * player is released and the field cleared before onComplete runs, so isPlaying then returns
 * false.
 */
package com.valnetro.ui.base;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;

public class GeoPolayer {
    private final String TAG = GeoPolayer.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private CompletionListerner completionListerner = null;

    /**
     * An IOException is only printed, which leaves a new player with no source in the field.
     */
    public void setDataSource(FileDescriptor filePath) {
        try {
            if (mediaPlayer != null) {
                // The old player is released before being replaced, so it holds no resources.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void playURL(String url) {
        try {
            if (mediaPlayer != null) {
                // A previous player is released, which is allowed in any state, so it does not
                // keep playing or holding its resources.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(mp -> {
                // The duration comes from MediaMetadataRetriever reading the URL again, not from
                // the player; Integer.parseInt throws if that metadata is missing or not numeric.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(url, new HashMap());
                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int duration = Integer.parseInt( durationStr );

                if(completionListerner != null){
                    completionListerner.onStart(duration);
                }
                mediaPlayer.start();
            });
            setUpListerner();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Registered after the prepared listener in both start paths; the player handed to onComplete
     * has already been released.
     */
    private void setUpListerner() {
        mediaPlayer.setOnCompletionListener(mp -> {
            releasePlayer();
            if(completionListerner != null)
                completionListerner.onComplete(mp);
        });
    }

    /**
     * Requires setDataSource to have run first, since it prepares the player that call created;
     * here the duration is taken from the player itself.
     */
    public void startPlaying() {
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> {
            if(completionListerner != null)
                completionListerner.onStart(mediaPlayer.getDuration());
            mediaPlayer.start();
        });
        setUpListerner();
    }

    /**
     * Runs stop, reset and release in turn, then nulls the field, so later pause and resume calls
     * do nothing and isPlaying returns false.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void resumePlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pausePlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void setCompletionListerner(CompletionListerner completionListerner) {
        this.completionListerner = completionListerner;
    }

    public void removeListerner() {
        completionListerner = null;
    }

    public interface CompletionListerner {
        void onComplete(MediaPlayer mediaPlayer);

        void onStart(int duration);
    }
}
