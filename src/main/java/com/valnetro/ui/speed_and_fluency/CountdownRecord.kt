/*
 * A dialog fragment that shows a zoomable picture with a hint and then either plays an existing
 * recording from a URL or counts down and records the user's voice for a set number of seconds.
 * newInstance stores the URL, the length and the image URL in companion fields, and setup reads
 * them when it builds a RecorderBox and a PlayerBox. Callbacks from these two boxes decide which
 * containers, buttons and play or pause icons are shown. When a recording finishes, its file
 * becomes the player's playlist and a fade swaps the recorder view for the player view. Save
 * passes the recorded file's Uri to the VoiceRecordingListerner, record-again starts a new
 * countdown, and onDestroy stops the timer and releases both boxes.
 */
package com.valnetro.ui.speed_and_fluency

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valnetro.R
import com.valnetro.ui.base.PlayerBox
import com.valnetro.ui.base.RecorderBaseDF
import com.valnetro.ui.base.RecorderBox
import com.valnetro.ui.courseactivity.CourseActivity
import com.valnetro.ui.diary.PausableChronometer
import com.valnetro.ui.diary.VoiceRecordingListerner
import com.jsibbold.zoomage.ZoomageView
import com.skyfishjy.library.RippleBackground

import java.io.File

class CountdownRecord : RecorderBaseDF() {

    private lateinit var mContext: Context

    private var bottomSheetListner: VoiceRecordingListerner? = null

    private lateinit var fadeIn: ObjectAnimator
    private lateinit var fadeOut: ObjectAnimator

    var recorderBox: RecorderBox? = null
    var playerBox: PlayerBox? = null

    /**
     * Set when a countdown starts and cleared in onFinish only if the recorder is still recording;
     * restartRecord reads it to refuse overlapping countdowns.
     */
    private var countOngoing = false
    private var saving = false
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * These are companion fields, so every instance shares them and a later newInstance call
         * overwrites them; newInstance has to run before setup reads them, and a null mURL means
         * there is nothing to play, so setup records instead.
         */
        private var secondForRecord = 0
        private var mURL: String? =null
        private var mImageUrl: String? =null
        var TAG: String = CountdownRecord::class.java.simpleName
        fun newInstance(url:String?, seconds: Int, imageUrl: String): CountdownRecord {
            secondForRecord = seconds
            mURL = url
            mImageUrl = imageUrl
            return CountdownRecord()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Without a listener, the save button dismisses the dialog without handing over the recorded
     * file.
     */
    fun setBottomSheetListner(bottomSheetListner: VoiceRecordingListerner) {
        this.bottomSheetListner = bottomSheetListner
    }


    /**
     * Record-again is shown in both cases, but save only when mURL is null, so a recording loaded
     * from a URL cannot be saved again.
     */
    private fun showRNS() {
        if (mURL == null) {
            v.findViewById<TextView>(R.id.saveBtn).setVisibility(VISIBLE)
        } else {
            v.findViewById<TextView>(R.id.saveBtn).setVisibility(GONE)
        }
        v.findViewById<TextView>(R.id.record_again_btn).setVisibility(VISIBLE)
    }


    /**
     * Shows the configured length, not the file's real duration, in mm:ss; for example 75 seconds
     * gives 75 / 60 = 1 and 75 % 60 = 15, so "01:15".
     */
    private fun setChronometerDuration() {
        val chronometer: PausableChronometer = v.findViewById<PausableChronometer>(R.id.playChronometer)

        val minute = String.format("%02d", secondForRecord / 60)
        val second = String.format("%02d", secondForRecord % 60)

        val time = "$minute:$second"

        chronometer.text = time
    }

    /**
     * Both boxes are created before initAnim and the start paths, because the countdown and
     * playback use them, and initAnim has to run before setUpCounterForRecord because fadeInAnim
     * starts the lateinit fadeIn.
     */
    override fun setup() {
        setUpRecordBox()
        setUpPlayerBox()
        initAnim()
        updateUI()


        if (mURL == null) {
            setUpCounterForRecord()
        } else {
            playerBox?.setCurrentPlayList(mURL!!)
            startPlay()
        }

        v.findViewById<ImageView>(R.id.playOrPause).setOnClickListener {
            mediaOperation()
        }

        v.findViewById<TextView>(R.id.saveBtn).setOnClickListener {

            // Without a network connection only a toast is shown and the dialog stays open with
            // the recording kept.
            if ((mContext as CourseActivity).isNetworkConnected()) {
                // With an existing URL or no listener, save just dismisses and nothing is handed
                // over.
                if (mURL == null && bottomSheetListner != null) {
                    if (recorderBox?.getCurrentFile() != null) {
                        saving = true
                        val recorderAudioFile = recorderBox!!.getCurrentFile()
                        bottomSheetListner?.getFileUri(Uri.fromFile(File(recorderAudioFile!!)))
                    }
                }
                dismiss()
            }
            else {
                (mContext as CourseActivity).showCustomToast(mContext.getString(R.string.no_internet))
            }
        }

        v.findViewById<TextView>(R.id.record_again_btn).setOnClickListener {
            restartRecord()
            // mURL is cleared even when restartRecord ignores the tap, so from then on showRNS
            // offers the save button.
            mURL = null
        }

        v.findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }
    }

    private fun mediaOperation() {
        // Disabled until a player callback (startedToPlay, paused, resumed or onMediaPlayerError)
        // or a failed network check in startPlay enables it again. This blocks repeated taps while
        // an action is pending.
        v.findViewById<ImageView>(R.id.playOrPause).isEnabled = false
        // Playing pauses; no player starts fresh; a player at a nonzero position resumes only if
        // its track is still the current playlist, otherwise, as after a new recording replaces
        // the playlist, playback restarts; a player at position 0 starts again.
        if (playerBox!!.isPlaying()) {
            playerBox!!.pausePlaying()
        } else {
            if (playerBox!!.mediaPlayer == null) {
                startPlay()
            } else {
                if (playerBox!!.mediaPlayer.getCurrentPosition() != 0) {
                    if (playerBox!!.trackOnPlay != playerBox!!.getCurrentPlayList()) {
                        startPlay()
                    } else {
                        playerBox!!.resumePlaying()
                    }
                } else {
                    startPlay()
                }
            }
        }
    }

    private fun startPlay() {
        // Playback is gated on the network check, and a loading indicator stays up until
        // startedToPlay or onMediaPlayerError hides it.
        if ((activity as CourseActivity).isNetworkConnected()) {
            (activity as CourseActivity).showLoading()
            playerBox!!.startPlaying()
        } else {
            v.findViewById<ImageView>(R.id.playOrPause).isEnabled = true
            (activity as CourseActivity).showCustomToast(mContext.getString(R.string.no_internet))
        }
    }

    private fun setUpPlayerBox() {
        playerBox = PlayerBox()
        playerBox!!.setCompletionListerner(object : PlayerBox.CompletionListerner {
            // When playback ends, the chronometer goes back to the full configured length and the
            // icon back to play.
            override fun onComplete(duration: Int) {
                showRNS()
                v.findViewById<ImageView>(R.id.playOrPause).setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp))
                setChronometerDuration()
            }

            override fun fullLength(duration: Int) {

            }

            // The save and record-again buttons are hidden during playback, and the player view
            // replaces the recorder view.
            override fun startedToPlay(duration: Int) {
                v.findViewById<ImageView>(R.id.playOrPause).isEnabled = true;
                (activity as CourseActivity).hideLoading()

                v.findViewById<TextView>(R.id.record_again_btn).visibility = GONE
                v.findViewById<TextView>(R.id.saveBtn).visibility = GONE
                v.findViewById<LinearLayout>(R.id.playingContainer).visibility = VISIBLE
                v.findViewById<LinearLayout>(R.id.recorderContainer).visibility = GONE
                v.findViewById<ImageView>(R.id.playOrPause).setImageDrawable(mContext.getDrawable(R.drawable.pause_white_24dp))
            }

            // On pause the chronometer stays at the paused position, and record-again and save
            // come back.
            override fun paused(progress: Int) {
                v.findViewById<ImageView>(R.id.playOrPause).isEnabled = true;
                showRNS()
                v.findViewById<PausableChronometer>(R.id.playChronometer).setCurrentTime(progress)
                v.findViewById<ImageView>(R.id.playOrPause).setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp))
            }

            override fun resumed() {
                v.findViewById<ImageView>(R.id.playOrPause).isEnabled = true;

                v.findViewById<TextView>(R.id.record_again_btn).visibility = GONE
                v.findViewById<TextView>(R.id.saveBtn).visibility = GONE
                v.findViewById<LinearLayout>(R.id.playingContainer).visibility = VISIBLE
                v.findViewById<LinearLayout>(R.id.recorderContainer).visibility = GONE
                v.findViewById<ImageView>(R.id.playOrPause).setImageDrawable(mContext.getDrawable(R.drawable.pause_white_24dp))
            }

            override fun progress(mCurrentPosition: Int) {
                v.findViewById<PausableChronometer>(R.id.playChronometer).setCurrentTime(mCurrentPosition)
            }

            // The error message is not shown; the button is re-enabled and the loading indicator
            // is hidden so the user can try again.
            override fun onMediaPlayerError(errMsg: String) {
                v.findViewById<ImageView>(R.id.playOrPause).isEnabled = true
                (activity as CourseActivity).hideLoading()
            }
        })
    }


    private fun setUpRecordBox() {
        recorderBox = RecorderBox(mContext)
        // recordFinished is the only callback that acts: it loads the new file into the player and
        // fades the recorder view out.
        recorderBox!!.setInfoListerner(object : RecorderBox.ProgressListerner {
            override fun recordStopped(currentFile: String) {

            }

            override fun recordStarted() {
            }

            override fun recordFinished(fileName: String) {
                // With the file set as the current playlist, the next play tap plays this
                // recording, and mediaOperation restarts instead of resuming an older track.
                playerBox!!.setCurrentPlayList(fileName)
                setChronometerDuration()
                fadeOutAnim()
                showRNS()
            }

            override fun recordDeleted() {
            }
        })
    }

    private fun updateUI() {
        v.findViewById<TextView>(R.id.textHint).text = "Say something about this picture in \n" +
                "$secondForRecord seconds"
        // Glide shows the placeholder while the image loads and then cross-fades it into the
        // zoomable view.
        Glide.with(this).load(mImageUrl).placeholder(mContext.getDrawable(R.drawable.image_load)).transition(DrawableTransitionOptions.withCrossFade()).into(v.findViewById<ZoomageView>(R.id.image))
    }

    /**
     * Calls to restartRecord made while a countdown or recording is running do nothing.
     */
    private fun restartRecord() {
        // Ignored while a countdown or recording is running, so a second countdown and recorder
        // cannot start on top of the first.
        if (!countOngoing && !recorderBox!!.isRecording()) {
            setUpCounterForRecord()
        }
    }


    private fun initAnim() {
        // The recorder container fades between full alpha and 0.3 over 150 ms; only fadeOut has a
        // listener, which stops the ripple at its start and swaps the containers at its end.
        fadeOut = ObjectAnimator.ofFloat(v.findViewById<LinearLayout>(R.id.recorderContainer), "alpha", 1f, 0.3f)
        fadeOut.duration = 150

        fadeIn = ObjectAnimator.ofFloat(v.findViewById<LinearLayout>(R.id.recorderContainer), "alpha", 0.3f, 1f)
        fadeIn.duration = 150

        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                v.findViewById<RippleBackground>(R.id.rippleBack).stopRippleAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                v.findViewById<LinearLayout>(R.id.recorderContainer).visibility = GONE
                v.findViewById<LinearLayout>(R.id.playingContainer).visibility = VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    /**
     * Sets countOngoing before the timer starts, so a record-again tap during the first tick is
     * already refused.
     */
    private fun setUpCounterForRecord() {
        startRecordView()
        countOngoing = true
        var counter = 0

        // First tick shows the full time, recording starts on the second tick
        timer = object : CountDownTimer((secondForRecord * 1000 + 2000).toLong(), 1000) {
            // Counter 0 and 1 both show the full length; later ticks show millisUntilFinished /
            // 1000 in mm:ss, for example 9500 ms left gives 9 and shows "00:09".
            override fun onTick(millisUntilFinished: Long) {
                var secondsLW = millisUntilFinished / 1000
                if(counter == 0) {
                    val minute = String.format("%02d", secondForRecord / 60)
                    val second = String.format("%02d", secondForRecord % 60)
                    val time = "$minute:$second"
                    v.findViewById<TextView>(R.id.recordingTimer).text = time
                } else if (counter == 1) {
                    // Recording starts on the second tick, about one second after the countdown
                    // begins, so the timer's extra 2000 ms leave roughly the configured length
                    // before onFinish.
                    recorderBox?.startNewRecording()
                    val minuteLW = String.format("%02d", secondForRecord / 60)
                    val secondLW = String.format("%02d", secondForRecord % 60)
                    val timeLW = "$minuteLW:$secondLW"
                    v.findViewById<TextView>(R.id.recordingTimer).text = timeLW
                } else {
                    val minute = String.format("%02d", secondsLW / 60)
                    val second = String.format("%02d", secondsLW % 60)
                    val time = "$minute:$second"
                    v.findViewById<TextView>(R.id.recordingTimer).text = time
                }

                counter++
            }

            override fun onFinish() {
                // The recorder is stopped only if it is still recording, and this is the only
                // place that clears countOngoing.
                if (recorderBox != null && recorderBox!!.isRecording()) {
                    v.findViewById<TextView>(R.id.recordingTimer).text = "00:00"
                    countOngoing = false
                    recorderBox?.stopRecording()
                }
            }
        }.start()
    }


    /**
     * Used at the start of each countdown so the recorder view is visible and the player view is
     * hidden while recording.
     */
    private fun startRecordView() {
        fadeInAnim()
        v.findViewById<LinearLayout>(R.id.playingContainer).visibility = GONE
    }


    private fun fadeOutAnim() {
        fadeOut.start()
    }


    private fun fadeInAnim() {
        // The container is made visible before fadeIn runs, because the fadeOut listener leaves it
        // GONE after a previous recording.
        v.findViewById<LinearLayout>(R.id.recorderContainer).visibility = VISIBLE
        v.findViewById<RippleBackground>(R.id.rippleBack).startRippleAnimation()
        v.findViewById<LinearLayout>(R.id.playingContainer).visibility = GONE
        fadeIn.start()
    }

    /**
     * Supplies the layout for the base class, and the view IDs looked up through v in this class
     * come from it.
     */
    override fun getLayout(): Int {
        return R.layout.record_and_play_from_image
    }

    override fun writeOnOnCreateView() {
    }

    /**
     * The countdown is cancelled and the recorder and player are released before their listeners
     * are removed, and all of this happens before super.onDestroy.
     */
    override fun onDestroy() {
        // Cancelling the timer first keeps onTick and onFinish from starting or stopping a
        // recorder that is about to be released.
        timer?.cancel()
        recorderBox?.releaseRecorder()
        playerBox?.releasePlayer()
        recorderBox?.removeInfoListerner()
        playerBox?.removeCompletionListerner()
        super.onDestroy()
    }
}
