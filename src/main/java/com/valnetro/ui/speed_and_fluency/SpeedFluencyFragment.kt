/*
 * Runs one course activity's list of speed-and-fluency items one at a time, with next and back
 * arrows, showing each item's title, image and description. setUp reads the activity index from
 * the arguments and the shared CourseActivity.listdata, and then every method indexes
 * dataList[positionData].speedAndFluency by speedFluencyPos. If an item has no answer, a countdown
 * runs and then asks for the microphone. The CountdownRecord sheet returns a file through
 * getFileUri, which the view model uploads. updateUrl then stores the URL, refreshes the buttons
 * and checks whether the activity is complete.
 */
package com.valnetro.ui.speed_and_fluency

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.SpeeadFluencyData
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.courseactivity.CourseActivity
import com.valnetro.ui.diary.VoiceRecordingListerner
import kotlinx.android.synthetic.main.fragment_speed_fluency.view.*

import javax.inject.Inject

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SpeedFluencyFragment : BaseFragment<SpeedFluencyViewModel>(), SpeedFluencyNavigator, VoiceRecordingListerner {



    /**
     * Holds the countdown from initCounter. Navigation and onDetach cancel it so its onFinish
     * cannot open the recorder for an item the user has left.
     */
    private var timer: CountDownTimer? = null

    @Inject
    lateinit var speedFluencyViewModel: SpeedFluencyViewModel
    private lateinit var contextData: Context
    /**
     * Index of the item shown, kept between 0 and totalListsPos by the arrow guards.
     */
    private var speedFluencyPos: Int = 0
    /**
     * Last valid index, which is size - 1. For a three-item list it is 2.
     */
    private var totalListsPos: Int = 0
    /**
     * Index of this fragment's activity in dataList, read from ACT_POS in setUp.
     */
    private var positionData: Int = 0


    companion object {
        private lateinit var dataList: List<ActivityDayData>
        val TAG = SpeedFluencyFragment::class.java.simpleName
        /**
         * This request code sends the permission answer to the record-again branch of
         * onRequestPermissionsResult.
         */
        const val REQST_MIC_FOR_RE = 500
        /**
         * Stores the activity position under ACT_POS, and setUp uses it to index
         * CourseActivity.listdata.
         */
        fun newInstance(position: Int): SpeedFluencyFragment {
            val args = Bundle()
            args.putInt(ACT_POS, position)
            val fragment = SpeedFluencyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel(): SpeedFluencyViewModel {
        return speedFluencyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_speed_fluency
    }

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        speedFluencyViewModel.setNavigator(this)
    }

    override fun setUp() {
        // positionData comes from this fragment's arguments; dataList lives in the companion
        // object and is shared, being CourseActivity.listdata for every instance.
        positionData = arguments!!.getInt(ACT_POS)
        dataList = CourseActivity.listdata
        startTime = System.currentTimeMillis()
        mRootView.apply {
            initAnimViews(goNextIcon, nextImage, goNextTV)
        }

        val data = dataList[positionData].speedAndFluency[speedFluencyPos]
        // This must be set before updateUI, which compares it with speedFluencyPos to enable the
        // next arrow.
        totalListsPos = dataList[positionData].speedAndFluency.size - 1
        setDefaultTitle()
        updateUI(data)
        mRootView.goNextIcon.setOnClickListener {
            // Keeps speedFluencyPos in range. With three items, a tap at index 2 does nothing.
            if (speedFluencyPos < totalListsPos) {
                timer?.cancel()

                goToNext()
            }
        }
        mRootView.goPrevIcon.setOnClickListener {
            timer?.cancel()

            // On the first item the back arrow leaves the screen instead of stepping back.
            if (speedFluencyPos != 0) {
                goToPrev()
            } else {
                baseActivity.onBackPressed()

            }
        }

    }

    private fun setDefaultTitle() {
        mRootView.activityTitle.text = dataList[positionData].activityName
    }


    private fun updateUI(data: SpeeadFluencyData) {

        // With totalListsPos 2, the next arrow is enabled at indexes 0 and 1 and disabled at 2.
        mRootView.goNextIcon.isEnabled = speedFluencyPos != totalListsPos


        mRootView.apply {
            // An item with an empty title falls back to the activity name.
            if (data.title.isEmpty()) {
                setDefaultTitle()

            } else {
                activityTitle.text = data.title
            }
            // Shows the placeholder drawable until the item's image loads, then cross-fades to the
            // image.
            Glide.with(mRootView)
                .load(data.image)
                .placeholder(baseActivity.getDrawable(R.drawable.image_load))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
            descriptionTV.text = data.description
            // Without a recorded answer, count down and then start recording automatically
            if (!data.speedAndFluencyAnswerVoice.isNullOrEmpty()) {
                showRecordBtn()
            } else {
                recordAgain.visibility = View.GONE
                countDownLayout.visibility = View.VISIBLE
                playBTN.visibility = View.GONE
                initCounter()

            }


            // These listeners are set again on every updateUI, replacing the earlier ones. They
            // read speedFluencyPos when tapped, so they act on the item shown at that moment.
            playBTN.setOnClickListener {
                // Disabled so repeat taps do nothing until the sheet opens or the permission
                // answer re-enables it.
                it.isEnabled = false
                requestPermission()
            }
            recordAgain.setOnClickListener {
                it.isEnabled = false
                requestPermissionForRe()

            }
        }

    }

    private fun requestPermissionForRe() {
        // Below API 23 the microphone permission is granted at install, so recording starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isRecordAudioAllowed()) {
                reRecord()

            } else {
                requestMicForRe()

            }

        } else {
            reRecord()
        }
    }

    private fun requestMicForRe() {

        // The answer comes back in onRequestPermissionsResult under REQST_MIC_FOR_RE.
        requestPermissions(Array<String>(1) { Manifest.permission.RECORD_AUDIO }, REQST_MIC_FOR_RE)
    }

    /**
     * Shows the play and record-again buttons and hides the countdown, the layout used once an
     * item has an answer.
     */
    private fun showRecordBtn() {
        mRootView.apply {
            recordAgain.visibility = View.VISIBLE
            countDownLayout.visibility = View.GONE
            playBTN.visibility = View.VISIBLE

        }
    }

    /**
     * Callers check the bounds before this step.
     */
    private fun goToNext() {
        speedFluencyPos++
        updateUI(dataList[positionData].speedAndFluency[speedFluencyPos])
    }

    private fun goToPrev() {
        speedFluencyPos--
        updateUI(dataList[positionData].speedAndFluency[speedFluencyPos])

    }

    private fun showAudioDialog() {

        // Null when the item has no answer, otherwise the stored answer URL. It goes to
        // CountdownRecord with the item's timeLimit and image.
        val urlVoice = if (dataList[positionData].speedAndFluency[speedFluencyPos].speedAndFluencyAnswerVoice.isNullOrEmpty()) {
            null
        } else {
            dataList[positionData].speedAndFluency[speedFluencyPos].speedAndFluencyAnswerVoice

        }

        // Playing an existing answer needs the network
        if (urlVoice != null && !isNetworkConnected()) {
            baseActivity.showSnackbar(contextData.getString(R.string.no_internet))
            mRootView.playBTN.isEnabled = true
        } else {

            // Nothing opens while the fragment is not visible, for example if the countdown ends
            // after the fragment stops. In that case playBTN keeps its current state.
            if (isVisible) {
                val bottomSheetFragment = CountdownRecord.newInstance(
                    urlVoice, dataList[positionData].speedAndFluency[speedFluencyPos].timeLimit, dataList[positionData].speedAndFluency[speedFluencyPos].image
                )
                bottomSheetFragment.setBottomSheetListner(this)

                bottomSheetFragment.show(
                    childFragmentManager,
                    CountdownRecord.TAG
                )
                mRootView.playBTN.isEnabled = true
            }
        }

    }

    /**
     * Unlike showAudioDialog, this always passes null as the voice URL, even when the item already
     * has an answer.
     */
    private fun reRecord() {
        if (isVisible) {
            val bottomSheetFragment = CountdownRecord.newInstance(
                null,
                dataList[positionData].speedAndFluency[speedFluencyPos].timeLimit, dataList[positionData].speedAndFluency[speedFluencyPos].image
            )
            bottomSheetFragment.setBottomSheetListner(this)
            bottomSheetFragment.show(
                childFragmentManager,
                CountdownRecord.TAG
            )
            // The button is disabled in its click handler. Here it is re-enabled only if the sheet
            // is shown, so while the fragment isn't visible it stays disabled until a permission
            // answer gives it back.
            mRootView.recordAgain.isEnabled = true

        }
    }

    /**
     * Reached from a play tap, from the countdown ending, and from a retry after a denial that
     * still allows a rationale.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isRecordAudioAllowed()) {
                showAudioDialog()

            } else {
                requestMic()

            }

        } else {
            showAudioDialog()

        }

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQST_MIC -> {
                // The button disabled by its tap is given back whatever the answer, so a denied or
                // interrupted request can be tried again.
                mRootView.playBTN.isEnabled = true
                // Reads only the first entry because each request asks for RECORD_AUDIO alone. If
                // the request is interrupted, grantResults comes back empty and neither branch runs.
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    showAudioDialog()
                } else if (grantResults.getOrNull(0) == PackageManager.PERMISSION_DENIED) {
                    // If the rationale flag is false after a denial, asking again is pointless, so
                    // the user is sent to settings. Otherwise the request is made again at once.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        baseActivity.showSnackbar("Permission Denied....Goto sttings and Manually Enabled Permission")
                    } else {
                        requestPermission()
                    }
                }
            }
            // Same flow as the play branch, but for record-again, ending in reRecord.
            REQST_MIC_FOR_RE -> {
                mRootView.recordAgain.isEnabled = true
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    reRecord()
                } else if (grantResults.getOrNull(0) == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        baseActivity.showSnackbar("Permission Denied....Goto sttings and Manually Enabled Permission")
                    } else {
                        requestPermissionForRe()
                    }
                }


            }

        }
    }

    /**
     * Listener callback from CountdownRecord, and a null URI is ignored. The upload carries the
     * item's ID and the current speedFluencyPos, so the result can be matched to that item later.
     */
    override fun getFileUri(uri: Uri?) {
        uri?.let {

            speedFluencyViewModel.uploadFile(
                baseActivity, uri, contextData, dataList[positionData].speedAndFluency[speedFluencyPos].speedAndFluencyID, speedFluencyPos
            )
        }

    }

    override fun updateUrl(url: String, pos: Int) {
        // Writes into the recorded item's shared CourseActivity.listdata entry, even if another one
        // is shown now, so the answer outlives this fragment. It must happen before
        // checkStatusActivityStatus, which reads these answers.
        dataList[positionData].speedAndFluency[pos].speedAndFluencyAnswerVoice = url
        // The buttons change only if the recorded item is still on screen.
        if (pos == speedFluencyPos) showRecordBtn()
        checkStatusActivityStatus()
        // The next-arrow animation runs unless the last item is showing.
        if (speedFluencyPos != totalListsPos) {

            startNextAnim()
        }


    }

    /**
     * The activityCompleted flag in the shared data makes updateActivityCompleted run at most once
     * per activity, even when several uploads finish after the list is complete.
     */
    private fun checkStatusActivityStatus() {
        if (isSpeedFluencyCompletetd(dataList[positionData].speedAndFluency)) {
            if (!dataList[positionData].activityCompleted) {
                dataList[positionData].activityCompleted = true
                speedFluencyViewModel.updateActivityCompleted(
                    baseActivity, dataList[positionData].courseLevelDayActivityID
                )
            }
        }
    }


    // True when every item has a non-blank recorded answer
    private fun isSpeedFluencyCompletetd(listData: MutableList<SpeeadFluencyData>): Boolean {
        // Example: three items, two with non-blank URLs, gives i = 2, which is not 3, so the
        // result is false. An empty list gives 0 == 0, which is true.
        var i = 0
        for (data in listData) {
            val url = data.speedAndFluencyAnswerVoice
            if (!url.isNullOrEmpty() && !url.isBlank()) {
                i++
            }
        }
        return i == listData.size
    }


    private fun initCounter() {
        // 11000 ms with 1000 ms ticks. The first tick shows 10999 / 1000 = 10, then it counts
        // down, and onFinish shows 0 and asks for the microphone.
        timer = object : CountDownTimer(11000L, 1000L) {
            override fun onFinish() {
                mRootView.counterTime.text = "0"
                requestPermission()

            }

            override fun onTick(millisUntilFinished: Long) {
                mRootView.counterTime.text = "${millisUntilFinished / 1000}"

            }


        }
        timer!!.start()
    }


    /**
     * Stops the countdown so onFinish cannot touch mRootView or ask for permission after detach.
     */
    override fun onDetach() {
        super.onDetach()
        timer?.cancel()

    }

    /**
     * Kept for string lookups in showAudioDialog and for the upload in getFileUri.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextData = context
    }

    /**
     * Reports the span from setUp's startTime to this stop, keyed by the activity ID converted to
     * Int.
     */
    override fun onStop() {
        super.onStop()
        endTime = System.currentTimeMillis()
        speedFluencyViewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(), startTime, endTime)

    }
}
