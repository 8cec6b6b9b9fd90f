/*
 * Records microphone audio into a timestamped file under the app's private files directory and
 * reports each lifecycle step to one optional listener. startNewRecording builds and starts a
 * MediaRecorder only when no recording is active. stopRecording, clearRecording and deleteRecord
 * each release that recorder first, then differ in what they report: recordFinished,
 * recordStopped, or deleting the file and reporting recordDeleted. The isRecording flag, the
 * recorder reference and currentFile are the shared state these methods read and reset, and every
 * callback runs synchronously on the calling thread.
 */
package com.valnetro.ui.base;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class RecorderBox {

    public static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";
    private boolean isRecording = false;
    private MediaRecorder recorder = null;
    /**
     * Index into both output_formats and file_exts, so the two arrays must keep the same length
     * and order; at 0 it picks MPEG_4 and the first extension.
     */
    private int currentFormat = 0;
    private int[] output_formats = {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP};
    private String[] file_exts = {AUDIO_RECORDER_FILE_EXT_MP4, AUDIO_RECORDER_FILE_EXT_3GP};
    private MediaRecorder.OnErrorListener errorListener = (mr, what, extra) -> {
    };
    private MediaRecorder.OnInfoListener infoListener = (mr, what, extra) -> {
    };
    private static final String AUDIO_RECORDER_FILE_EXT_3GP = ".mp3";
    private static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp3";
    private String currentFile;
    private ProgressListerner progressListerner = null;
    private Context mContext;
    private File fileToDelete;

    public RecorderBox(Context cntxt) {

        mContext = cntxt;
    }

    public void startNewRecording() {

        // A second call while a recording is active is ignored, so at most one MediaRecorder is
        // created per session.
        if (!isRecording) {

            isRecording = true;
            recording();
        }
    }

    private void recording() {

        recorder = new MediaRecorder();
        // MediaRecorder expects source, then output format, then encoder, then output file, all
        // before prepare; reordering these calls makes the recorder throw IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(output_formats[currentFormat]);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        currentFile = getFilename();
        recorder.setOutputFile(currentFile);

        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);
        // If prepare or start throws, the stack trace is printed and recordStarted is not sent,
        // while isRecording stays true.
        try {
            recorder.prepare();
            recorder.start();
            if (progressListerner != null) {
                progressListerner.recordStarted();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void stopRecording() {


        // With no recorder nothing is reported, but the flag is still cleared below.
        if (recorder != null) {

            releaseRecorder();
            File audiofile = new File(currentFile);
            // recordFinished is sent only when the output file actually exists on disk.
            if (audiofile.exists()) {

                if (progressListerner != null) {

                    progressListerner.recordFinished(currentFile);
                }

            }
            // Dropping the released recorder makes a later stop, clear or delete call skip it.
            recorder = null;
        }
        isRecording = false;
    }

    public void clearRecording() {


        if (recorder != null) {

            releaseRecorder();
            File audiofile = new File(currentFile);
            if (audiofile.exists()) {

                if (progressListerner != null) {

                    // Same release path as stopRecording, but the listener gets recordStopped with
                    // the path instead of recordFinished.
                    progressListerner.recordStopped(currentFile);
                }
            }
            recorder = null;
        }
        isRecording = false;
    }

    public void deleteRecord() {


        if (recorder != null) {

            releaseRecorder();
            File audiofile = new File(currentFile);

            if (audiofile.exists()) {

                fileToDelete = new File(currentFile);


                // recordDeleted is sent and currentFile cleared only when File.delete returns
                // true; otherwise currentFile keeps the old path.
                if (isFileDeleted(fileToDelete)) {

                    if (progressListerner != null) {

                        progressListerner.recordDeleted();
                    }
                    currentFile = null;
                }
            }

            recorder = null;
        }
        isRecording = false;
    }

    public void releaseRecorder() {


        // reset then release frees the native recorder; the field itself is not nulled here, so
        // the three ending methods null it after calling this.
        if (recorder != null) {
            isRecording = false;
            recorder.reset();
            recorder.release();
        }

    }

    private String getFilename() {

        String filepath = mContext.getFilesDir().getPath();
        File file = new File(filepath, AUDIO_RECORDER_FOLDER);

        if (!file.exists()) {
            file.mkdirs();
        }

        // Yields a path such as <filesDir>/AudioRecorder/<millis>.mp3 when currentFormat is 0.
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + file_exts[currentFormat]);
    }
    public String getCurrentFile() {

        return currentFile;
    }

    private boolean isFileDeleted(File fileToDelete) {

        return fileToDelete.delete();
    }

    public boolean isRecording() {
        return isRecording;
    }

    public interface ProgressListerner {

        void recordStarted();

        void recordFinished(String path);

        void recordDeleted();

        void recordStopped(String path);
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setInfoListerner(ProgressListerner progressListerner) {

        this.progressListerner = progressListerner;
    }

    public void removeInfoListerner() {

        this.progressListerner = null;
    }
}
