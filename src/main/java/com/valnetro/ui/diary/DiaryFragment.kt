/*
 * The fragment reads its position from the arguments, takes the matching activity from
 * CourseActivity.listdata, and wires a RecorderBox for capture and a PlayerBox for playback to one
 * list adapter. A finished recording goes to DiaryViewModel for upload, and the view model answers
 * through the DiaryNavigator callbacks, which mark the activity completed and refetch the list.
 * Recording and playback are kept apart: starting a recording stops playback, and play taps are
 * ignored while recording. playingView and the adapter's currentPlaying together name the entry on
 * play and are cleared together in stopPlaying.
 */
package com.valnetro.ui.diary

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.PlayList
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.PlayerBox
import com.valnetro.ui.base.RecorderBox
import com.valnetro.ui.courseactivity.CourseActivity
import kotlinx.android.synthetic.main.fragment_diary.view.*
import java.io.File
import javax.inject.Inject

/**
 * The daily diary: records a voice entry and uploads it, lists the entries of the activity, plays
 * and deletes them. The first upload completes the activity.
 */
class DiaryFragment : BaseFragment<DiaryViewModel>(), DiaryNavigator, MediaClickListerner {

    /**
     * Set directly by DiaryFragment_MembersInjector during performDependencyInjection, not through
     * a ViewModelFactory.
     */
    @Inject
    lateinit var diaryViewModel: DiaryViewModel
    private lateinit var contextData: Context
    /**
     * Same list object as CourseActivity.listdata, so setting activityCompleted on an element here
     * is seen by the activity too.
     */
    private lateinit var dataList: List<ActivityDayData>
    private var positionData = 0
    private lateinit var playListAdapter: PlayListAdapter
    private var recorderBox: RecorderBox? = null
    private var playerBox: PlayerBox? = null
    // Row of the entry on play; its button and seek bar follow the player
    private var playingView: View? = null

    companion object {
        /**
         * setUp reads ACT_POS with requireArguments, so the fragment must be built here or be
         * given the same argument.
         */
        fun newInstance(position: Int): DiaryFragment {
            val args = Bundle()
            args.putInt(ACT_POS, position)
            val fragment = DiaryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel(): DiaryViewModel = diaryViewModel

    override fun getLayoutId(): Int = R.layout.fragment_diary

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        diaryViewModel.setNavigator(this)
    }

    override fun setUp() {
        positionData = requireArguments().getInt(ACT_POS)
        dataList = CourseActivity.listdata
        // startTime here and endTime in onStop bound the time reported through durationInActivity.
        startTime = System.currentTimeMillis()
        playListAdapter = PlayListAdapter(baseActivity, this)
        setUpRecorderBox()
        setUpPlayerBox()
        getmRootView().run {
            activityTitle.text = dataList[positionData].activityName
            diaryRV.adapter = playListAdapter
            recordBTN.setOnClickListener {
                // Without the mic permission it asks for it instead; onRequestPermissionsResult
                // then toggles recording on a grant.
                if (isRecordAudioAllowed()) recordOrStop() else requestMic()
            }
        }
        diaryViewModel.fetchPlayList(baseActivity, dataList[positionData].courseLevelDayActivityID)
    }

    /**
     * Toggles on recorderBox.isRecording: a stop halts and hides the timer and restores the record
     * label, while a start first ends any playback, then runs the timer from zero.
     */
    private fun recordOrStop() {
        getmRootView().run {
            if (recorderBox!!.isRecording) {
                recorderBox!!.stopRecording()
                recordTimer.stop()
                recordTimer.visibility = View.GONE
                recordBTN.setText(R.string.record)
            } else {
                stopPlaying()
                recorderBox!!.startNewRecording()
                recordTimer.base = SystemClock.elapsedRealtime()
                recordTimer.visibility = View.VISIBLE
                recordTimer.start()
                recordBTN.setText(R.string.stop)
            }
        }
    }

    private fun setUpRecorderBox() {
        recorderBox = RecorderBox(baseActivity)
        recorderBox!!.setInfoListerner(object : RecorderBox.ProgressListerner {
            override fun recordStarted() {}

            override fun recordFinished(path: String) {
                (baseActivity as CourseActivity).addFilePath(path)
                diaryViewModel.uploadFile(baseActivity, Uri.fromFile(File(path)), contextData,
                        dataList[positionData].courseLevelDayActivityID)
            }

            override fun recordDeleted() {}

            override fun recordStopped(path: String) {}
        })
    }

    private fun setUpPlayerBox() {
        playerBox = PlayerBox()
        playerBox!!.setCompletionListerner(object : PlayerBox.CompletionListerner {
            override fun onComplete(duration: Int) {
                stopPlaying()
            }

            override fun startedToPlay(duration: Int) {
                playingView?.findViewById<SeekBar>(R.id.seekbar)?.max = duration
                setPlayIcon(R.drawable.pause_white_24dp)
            }

            override fun progress(currentPosition: Int) {
                playingView?.findViewById<SeekBar>(R.id.seekbar)?.progress = currentPosition
            }

            override fun resumed() {
                setPlayIcon(R.drawable.pause_white_24dp)
            }

            override fun paused(progress: Int) {
                setPlayIcon(R.drawable.play_white_24dp)
            }

            override fun fullLength(duration: Int) {}

            override fun onMediaPlayerError(errMsg: String) {
                stopPlaying()
                baseActivity.showSnackbar(getString(R.string.something_wrong))
            }
        })
    }

    private fun setPlayIcon(icon: Int) {
        playingView?.findViewById<ImageView>(R.id.mediaBtn)?.setImageResource(icon)
    }

    /**
     * Releases the player and resets the row's icon and seek bar before dropping playingView,
     * since those resets need that row; clearing currentPlaying sends the next tap on any entry to
     * the start branch of onPlayClick.
     */
    private fun stopPlaying() {
        playerBox?.releasePlayer()
        setPlayIcon(R.drawable.play_white_24dp)
        playingView?.findViewById<SeekBar>(R.id.seekbar)?.progress = 0
        playingView = null
        playListAdapter.currentPlaying = ""
    }

    /**
     * A tap on the entry on play pauses or resumes it; on another entry it starts that one.
     */
    override fun onPlayClick(item: PlayList, itemView: View, position: Int) {
        if (recorderBox!!.isRecording) return
        // Pause or resume only when this entry is the one on play and the player still exists;
        // with a null player the tap falls through and starts the entry again, which needs a
        // network connection.
        if (playListAdapter.currentPlaying == item.voice && playerBox!!.mediaPlayer != null) {
            if (playerBox!!.isPlaying) playerBox!!.pausePlaying() else playerBox!!.resumePlaying()
        } else if (!isNetworkConnected) {
            baseActivity.showSnackbar(getString(R.string.no_internet))
        } else {
            // Starting another entry first tears down the current one, so the old row resets
            // before the new row is tracked.
            stopPlaying()
            playingView = itemView
            playListAdapter.currentPlaying = item.voice
            playerBox!!.setCurrentPlayList(item.voice)
            playerBox!!.startPlaying()
        }
    }

    override fun onMenuClick(item: PlayList, position: Int) {
        // Deleting the entry on play stops it first; the row itself is removed only when the
        // server confirms, in diaryDeleted.
        if (playListAdapter.currentPlaying == item.voice) stopPlaying()
        diaryViewModel.deleteDiaryVoice(baseActivity, item, position)
    }

    override fun playListFetched(playList: MutableList<PlayList>) {
        // Replaces the adapter's content with the fetched list; after an upload, this refetch is
        // how the new entry appears.
        playListAdapter.setListContent(playList)
    }

    override fun diaryUploaded() {
        // Completion is sent only on the first upload; for example, a second recording triggers
        // only fetchPlayList.
        if (!dataList[positionData].activityCompleted) {
            dataList[positionData].activityCompleted = true
            diaryViewModel.updateActivityCompleted(baseActivity, dataList[positionData].courseLevelDayActivityID)
        }
        diaryViewModel.fetchPlayList(baseActivity, dataList[positionData].courseLevelDayActivityID)
    }

    override fun diaryDeleted(position: Int) {
        playListAdapter.removeAt(position)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a grant for REQST_MIC with a non-empty result starts recording; a denial or a
        // cancelled request does nothing.
        if (requestCode == REQST_MIC && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            recordOrStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for uploadFile, which runs from the recorder callback after attach.
        contextData = context
    }

    override fun onStop() {
        super.onStop()
        endTime = System.currentTimeMillis()
        // courseLevelDayActivityID must be a decimal integer string here, as toInt throws
        // otherwise.
        diaryViewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(), startTime, endTime)
    }

    override fun onDestroy() {
        // Both boxes are released on destroy so the recorder and player do not outlive the
        // fragment.
        recorderBox?.releaseRecorder()
        playerBox?.releasePlayer()
        super.onDestroy()
    }
}
