/*
 * Shows a question picture with Glide and either records a new spoken answer or plays back an
 * existing one. newInstance stores the answer url and the image in companion state that setup
 * reads later. setup builds a RecorderBox and a PlayerBox, then starts recording when there is no
 * url and playback when there is one. When the recorder reports recordFinished, its path becomes
 * the player's source and the playback panel replaces the recording panel. Save passes the
 * recorder's current file to the listener as a file Uri. Record again releases the player and
 * clears the url, so the next panel treats the answer as new.
 */
package com.valnetro.ui.question_from_image

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.View.GONE
import android.view.View.VISIBLE

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.ui.base.PlayerBox
import com.valnetro.ui.base.RecorderBaseDF
import com.valnetro.ui.base.RecorderBox
import com.valnetro.ui.diary.VoiceRecordingListerner
import kotlinx.android.synthetic.main.question_from_record.view.*

import java.io.File

/**
 * Records an answer to the picture until the user stops, or plays the answer already given; Save
 * hands the new recording to the listener.
 */
class QuestionFromRecord : RecorderBaseDF() {

    /**
     * setUpRecordBox reads this, so the fragment must be attached before setup runs, because
     * reading the lateinit earlier throws.
     */
    private lateinit var mContext: Context

    /**
     * If no listener was set, Save only dismisses and the file is not delivered.
     */
    private var bottomSheetListner: VoiceRecordingListerner? = null

    /**
     * Both boxes are created in setup. The click handlers use !!, while onDestroy uses ?. to cover
     * the case where setup never ran.
     */
    private var recorderBox: RecorderBox? = null
    private var playerBox: PlayerBox? = null

    companion object {
        /**
         * Kept in the companion object like CountdownRecord's, so the last newInstance call wins.
         */
        private var mURL: String? = null
        private var mImageUrl: String? = null
        var TAG: String = QuestionFromRecord::class.java.simpleName

        /**
         * A null url opens the sheet recording; a url opens it playing that answer.
         */
        fun newInstance(url: String?, byRecord: Boolean, mCurrentIMG: String): QuestionFromRecord {
            mURL = url
            mImageUrl = mCurrentIMG
            return QuestionFromRecord()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    fun setBottomSheetListner(bottomSheetListner: VoiceRecordingListerner) {
        this.bottomSheetListner = bottomSheetListner
    }

    override fun setup() {
        setUpRecordBox()
        setUpPlayerBox()
        // Passing this fragment ties the Glide request to its lifecycle, and image_load shows
        // until the picture arrives.
        Glide.with(this).load(mImageUrl).placeholder(R.drawable.image_load).into(v.image)

        if (mURL == null) {
            startRecord()
        } else {
            // Plays the given answer at once. Save stays hidden because mURL is non-null when
            // showPlayer checks it.
            playerBox!!.setCurrentPlayList(mURL!!)
            showPlayer()
            playerBox!!.startPlaying()
        }

        // Stop only asks the recorder to stop; the switch to the player happens later, in
        // recordFinished.
        v.stopBtn.setOnClickListener { recorderBox!!.stopRecording() }
        v.playOrPause.setOnClickListener { mediaOperation() }
        v.saveBtn.setOnClickListener {
            // When the recorder has no current file, nothing is sent, but the dialog still closes.
            recorderBox?.currentFile?.let { bottomSheetListner?.getFileUri(Uri.fromFile(File(it))) }
            dismiss()
        }
        v.record_again_btn.setOnClickListener {
            // Clearing mURL makes the next showPlayer offer Save for the new take, which playback
            // of the given answer did not.
            playerBox!!.releasePlayer()
            mURL = null
            startRecord()
        }
        v.closeBtn.setOnClickListener { dismiss() }
    }

    private fun startRecord() {
        v.playingContainer.visibility = GONE
        v.recorderContainer.visibility = VISIBLE
        // Resets the chronometer base to now, so each take counts up from zero.
        v.recordingTimer.base = SystemClock.elapsedRealtime()
        v.recordingTimer.start()
        recorderBox!!.startNewRecording()
    }

    /**
     * Save is offered only for a new recording; record again always.
     */
    private fun showPlayer() {
        // Freezes the timer that startRecord started.
        v.recordingTimer.stop()
        v.recorderContainer.visibility = GONE
        v.playingContainer.visibility = VISIBLE
        v.saveBtn.visibility = if (mURL == null) VISIBLE else GONE
        // Sets the shown position to zero; progress callbacks then move it forward.
        v.playChronometer.setCurrentTime(0)
    }

    private fun mediaOperation() {
        // Tapping while playing pauses. If a mediaPlayer exists but is not playing, the tap
        // resumes it. Otherwise playback starts from the current playlist.
        when {
            playerBox!!.isPlaying -> playerBox!!.pausePlaying()
            playerBox!!.mediaPlayer != null -> playerBox!!.resumePlaying()
            else -> playerBox!!.startPlaying()
        }
    }

    private fun setUpRecordBox() {
        recorderBox = RecorderBox(mContext)
        recorderBox!!.setInfoListerner(object : RecorderBox.ProgressListerner {
            override fun recordStarted() {}

            // This is the only recorder callback acted on. The finished file is loaded into the
            // player, and the playback panel is shown with Save visible when mURL is null.
            override fun recordFinished(path: String) {
                playerBox!!.setCurrentPlayList(path)
                showPlayer()
            }

            override fun recordDeleted() {}

            override fun recordStopped(path: String) {}
        })
    }

    private fun setUpPlayerBox() {
        playerBox = PlayerBox()
        playerBox!!.setCompletionListerner(object : PlayerBox.CompletionListerner {
            // At the end of playback the button shows the play icon again and the counter returns
            // to zero.
            override fun onComplete(duration: Int) {
                v.playOrPause.setImageResource(R.drawable.play_white_24dp)
                v.playChronometer.setCurrentTime(0)
            }

            override fun startedToPlay(duration: Int) {
                v.playOrPause.setImageResource(R.drawable.pause_white_24dp)
            }

            override fun progress(currentPosition: Int) {
                v.playChronometer.setCurrentTime(currentPosition)
            }

            override fun resumed() {
                v.playOrPause.setImageResource(R.drawable.pause_white_24dp)
            }

            override fun paused(progress: Int) {
                v.playOrPause.setImageResource(R.drawable.play_white_24dp)
            }

            override fun fullLength(duration: Int) {}

            override fun onMediaPlayerError(errMsg: String) {}
        })
    }

    override fun getLayout(): Int {
        return R.layout.question_from_record
    }

    override fun writeOnOnCreateView() {
    }

    /**
     * Releases the recorder and the player before detaching their listeners. The ?. calls skip the
     * boxes if setup never created them.
     */
    override fun onDestroy() {
        recorderBox?.releaseRecorder()
        playerBox?.releasePlayer()
        recorderBox?.removeInfoListerner()
        playerBox?.removeCompletionListerner()
        super.onDestroy()
    }
}
