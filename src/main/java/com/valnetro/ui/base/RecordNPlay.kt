/*
 * Records microphone audio into a timestamped file in the app's internal storage and plays it
 * back, or plays a URL, reporting each stage to one optional Callbacks listener. startRecording
 * builds and starts a MediaRecorder that writes to currentFile. stopRecording finishes that file,
 * opens a MediaPlayer on it, fills minutes and seconds from its length, then signals
 * onRecordStopped. mediaOperation toggles play and pause on whichever player was set up last, and
 * releaseResource tears that player down. currentFile and mediaPlayer are the shared state, so
 * stopRecording must follow startRecording, and playback calls need a player first.
 */
package com.valnetro.ui.base

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class RecordNPlay(val mContext: Context) {
    var currentFile: String? = null
    private var recorder: MediaRecorder? = null
    var mediaPlayer: MediaPlayer? = null
    private var mCallbacks: Callbacks? = null

    /**
     * Private and never reassigned in this class, so it stays 0 and picks MPEG_4 from
     * output_formats and the first entry of file_exts.
     */
    private var currentFormat = 0
    private val output_formats = intArrayOf(MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP)
    private val file_exts = arrayOf(AUDIO_RECORDER_FILE_EXT_MP4, AUDIO_RECORDER_FILE_EXT_3GP)
    private var fileToDelete: File? = null
    var minutes:Long = 0
    var seconds:Long = 0
    var isRecording = false
    var isReadyToPlay = false

    companion object {
        private const val AUDIO_RECORDER_FOLDER = "AudioRecorder"
        private const val AUDIO_RECORDER_FILE_EXT_3GP = ".mp3"
        private const val AUDIO_RECORDER_FILE_EXT_MP4 = ".mp3"
    }

    /**
     * Holds a file for callers to remove later, and nothing in this class reads it.
     */
    fun getFileToDelete(): File? {
        return fileToDelete
    }

    fun setFileToDelete(fileToDelete: File?) {
        this.fileToDelete = fileToDelete
    }

    private var errorListener: MediaRecorder.OnErrorListener =
        MediaRecorder.OnErrorListener { mr, what, extra ->

        }
    private var infoListener: MediaRecorder.OnInfoListener =
        MediaRecorder.OnInfoListener { mr, what, extra ->

        }

    /**
     * The folder is created on first use, and the name is the current time in milliseconds plus
     * the chosen extension, so each recording gets a new file under filesDir/AudioRecorder.
     */
    private val filename: String
        private get() {
            val filepath = mContext.filesDir.path
            val file = File(filepath, AUDIO_RECORDER_FOLDER)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + "/" + System.currentTimeMillis() + file_exts[currentFormat]
        }

    /**
     * The setup order follows MediaRecorder's state rules: audio source, then output format, then
     * encoder and output file, all before prepare and start. A failure in prepare or start reports
     * onRecordException instead of onNewRecordStarted.
     */
    fun startRecording() {
        recorder = MediaRecorder()
        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(output_formats[currentFormat])
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        currentFile = filename
        recorder?.setOutputFile(currentFile)
        recorder?.setOnErrorListener(errorListener)
        recorder?.setOnInfoListener(infoListener)
        try {
            recorder?.prepare()
            recorder?.start()
            mCallbacks?.onNewRecordStarted()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            mCallbacks?.onRecordException()
        } catch (e: IOException) {
            e.printStackTrace()
            mCallbacks?.onRecordException()
        }
    }

    fun stopRecording() {
        if (null != recorder) {
            // stop throws when the recorder never started or got no audio yet; the file is then
            // unusable and deleted, and the recorder is still reset, released and cleared below.
            try {
                recorder?.stop()
            } catch (e: RuntimeException) {
                File(currentFile).delete()
            }
            recorder?.reset()
            recorder?.release()
            // If stop failed, the file was deleted above, so no player is built and
            // onRecordStopped is not sent.
            if (File(currentFile).exists()) {
                setUpMediaPlayer()
                mediaPlayer?.let { mediaPlayer ->
                     minutes = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.duration.toLong())
                     seconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.duration.toLong())
                     seconds -= TimeUnit.MINUTES.toSeconds(minutes)

                    mCallbacks?.onRecordStopped()
                }

            }
            // Clearing it makes a repeated stopRecording do nothing until startRecording runs
            // again.
            recorder = null
        }
    }

    /**
     * isReadyToPlay turns true only after prepare succeeds, and nothing in this class sets it back
     * to false.
     */
    fun setUpMediaPlayer() {
        if (File(currentFile).exists()) {
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(currentFile)
                mediaPlayer?.prepare()
                mediaPlayer?.setOnCompletionListener {
                    mCallbacks?.onPlayFinished()
                }
                isReadyToPlay = true
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Works like setUpMediaPlayer, but reads from the given URL and does no file-existence check.
     */
    fun setUpMediaPlayerOverNet(url:String) {
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(url)
                mediaPlayer?.prepare()
                mediaPlayer?.setOnCompletionListener {
                    mCallbacks?.onPlayFinished()
                }
                isReadyToPlay = true
            } catch (e: IOException) {
                e.printStackTrace()
            }


    }

    fun isFileDeleted(file: File): Boolean {
        return file.delete()
    }


    /**
     * Needs a player from setUpMediaPlayer or setUpMediaPlayerOverNet first. onPlayPaused fires
     * before the pause, and onPlay fires after the start.
     */
    fun mediaOperation() {
        if (mediaPlayer?.isPlaying!!) {
            mCallbacks?.onPlayPaused()
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.start()
            mCallbacks?.onPlay()
        }
    }

    /**
     * Once the player is cleared, duration and currentPos return null until a new player is set
     * up.
     */
    fun releaseResource() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun setCallbacks(callbacks: Callbacks) {
        mCallbacks = callbacks
    }

    val duration: Int?
        get() = mediaPlayer?.duration

    val currentPos:Int?
        get() = mediaPlayer?.currentPosition

    interface Callbacks {
        fun onNewRecordStarted()
        fun onRecordStopped()
        fun onRecordException()
        fun onPlay()
        fun onPlayPaused()
        fun onPlayFinished()
    }

    /**
     * Every callback call uses a null-safe call, so events after this call are dropped.
     */
    fun removeCallbacks() {
        mCallbacks = null
    }
}
