/*
 * Records microphone audio into a file under an AudioRecorder folder on external storage and plays
 * it back inside a dialog fragment. startRecording sets up a fresh MediaRecorder. stopRecording
 * stops and releases it, then, if the file still exists, prepares a MediaPlayer on it, stores its
 * length as minutes and seconds and calls recordStopView. mediaOperation toggles play and pause
 * around the voicePlayView and voicePauseView hooks, which, like the other empty hooks, are for
 * subclasses to override. onDetach releases the player.
 */
package com.valnetro.ui.base;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class GeoRecorderBaseClass extends RecorderBaseDF {
    private static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp3";
    private static final String AUDIO_RECORDER_FILE_EXT_3GP = ".mp3";
    private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";
    protected MediaPlayer mediaPlayer;
    protected File fileToDelete;
    protected boolean isReadyToPlay = false;
    protected boolean isRecording = false;
    protected MediaRecorder recorder = null;
    protected String currentFile;
    protected long minutes = 0;
    protected long seconds = 0;
    /**
     * Indexes both output_formats and file_exts, so the two arrays must stay the same length and
     * in matching order.
     */
    private int currentFormat = 0;
    private int[] output_formats = {MediaRecorder.OutputFormat.MPEG_4,
            MediaRecorder.OutputFormat.THREE_GPP};
    private String[] file_exts = {AUDIO_RECORDER_FILE_EXT_MP4, AUDIO_RECORDER_FILE_EXT_3GP};
    /**
     * No-op defaults; startRecording reads both fields when it runs, so a subclass must assign its
     * own listeners before that call.
     */
    protected MediaRecorder.OnErrorListener errorListener = (mediaRecorder, what, extra) -> {
    };

    protected MediaRecorder.OnInfoListener infoListener = (mediaRecorder, what, extra) -> {
    };

    /**
     * MediaRecorder needs this order: audio source, then output format, then encoder and output
     * file, then prepare and start.
     */
    protected void startRecording() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(output_formats[currentFormat]);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        currentFile = getFilename();
        recorder.setOutputFile(currentFile);
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);

        try {
            // Failures are only printed, so recorder stays non-null even when recording never
            // started; stopRecording copes with that.
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    protected void stopRecording() {
        Log.i("record", "stopped");
        if (null != recorder) {
            // stop throws if the recorder never started successfully or got no audio yet; the
            // file is then unusable and deleted, and the recorder is still reset and released.
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                new File(currentFile).delete();
            }
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            // The file is gone after a failed stop, so no player is set up in that case. For
            // example, a 75000 ms recording gives minutes 1 and seconds 75 - 60 = 15.
            if(new File(currentFile).exists()){
                setUpMediaPlayer();
                if(null != mediaPlayer){
                    long millis = mediaPlayer.getDuration();
                    minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                    seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                            - TimeUnit.MINUTES.toSeconds(minutes);
                    recordStopView();
                }
            }
            recorder = null;
        }
    }

    /**
     * This operation prepare the audio player.
     */
    protected void setUpMediaPlayer() {
        // prepare runs synchronously on a local file; isReadyToPlay becomes true only when it
        // succeeds.
        if (new File(currentFile).exists()) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(currentFile);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(mp -> {
                    playFinishedView();
                });
                isReadyToPlay = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works the same as setUpMediaPlayer but for a network URL; prepare blocks the calling thread
     * until the stream can play.
     */
    protected void setUpMediaPlayerOverNet(String url) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(mp -> {
                playFinishedView();
            });
            isReadyToPlay = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder if needed and names the file by the current time in milliseconds plus the
     * extension for currentFormat, giving AudioRecorder/<millis> followed by file_exts[0].
     */
    protected String getFilename() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, AUDIO_RECORDER_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() +
                file_exts[currentFormat];
    }

    protected boolean isFileDeleted(File file) {
        return file.delete();
    }

    /**
     * Requires a prepared mediaPlayer; the pause hook runs before pausing, and the play hook runs
     * after starting.
     */
    protected void mediaOperation() {
        if (mediaPlayer.isPlaying()) {
            voicePauseView();
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
            voicePlayView();
        }
    }

    protected void playFinishedView(){

    }

    protected void recordStopView(){

    }

    @Override
    protected void setup() {

    }

    @Override
    protected void writeOnOnCreateView() {

    }

    protected void voicePauseView() {

    }

    protected void voicePlayView() {

    }

    @Override
    protected int getLayout() {
        return 0;
    }

    protected boolean isReadyToPlay() {
        return isReadyToPlay;
    }

    protected void setReadyToPlay(boolean readyToPlay) {
        isReadyToPlay = readyToPlay;
    }

    /**
     * This class never changes the flag itself; subclasses keep it current through setRecording.
     */
    protected boolean isRecording() {
        return isRecording;
    }

    protected void setRecording(boolean recording) {
        isRecording = recording;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResource();
    }

    private void releaseResource() {
        // No player exists when nothing was recorded or loaded
        if (mediaPlayer == null) {
            return;
        }
        // Full teardown, then null, so a second detach returns early.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
