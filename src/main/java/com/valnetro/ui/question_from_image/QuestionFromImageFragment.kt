/*
 * Shows one day activity's image questions one at a time, paged with next and previous arrows, and
 * lets the user play or record a voice answer for each. setUp reads the activity position from the
 * arguments and the shared CourseActivity.listdata, then updateUI redraws title, image,
 * description and play button for the index qustionImagePos. Play and re-record first check the
 * record-audio permission, resuming through onRequestPermissionsResult, then open a
 * QuestionFromRecord bottom sheet with this fragment as its listener. A Uri arriving in getFileUri
 * goes to the view model for upload, whose reply reaches updateUrl, which stores the URL and may
 * mark the activity completed. onStop reports the time spent on the screen.
 */
package com.valnetro.ui.question_from_image

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.QuestionImageData
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.courseactivity.CourseActivity
import com.valnetro.ui.diary.VoiceRecordingListerner
import kotlinx.android.synthetic.main.fragment_question_from_image.view.*

import javax.inject.Inject

class QuestionFromImageFragment : BaseFragment<QuestionImageViewModel>(), QustionImageNavigator, VoiceRecordingListerner {



    @Inject
    lateinit var questionImageViewModel: QuestionImageViewModel

    private lateinit var contextData: Context
    /**
     * Index of the question on screen; it starts at 0 and changes only by one step in goToNext and
     * goToPrev.
     */
    var qustionImagePos = 0
    /**
     * Last valid index of the question list, set in setUp; five questions give 4.
     */
    private var totalListsPos: Int = 0
    /**
     * Image URL of the question on screen, set in updateUI and handed to each recording sheet.
     */
    private lateinit var mCurrentIMG: String
    // This instance's day activity: ACT_POS and the list it indexes.
    private lateinit var dataList: List<ActivityDayData>
    private var positionData: Int = 0

    companion object {
        val TAG: String = QuestionFromImageFragment::class.java.simpleName
        /**
         * Request code that lets onRequestPermissionsResult tell a re-record request from a
         * playback request.
         */
        const val REQST_MIC_FOR_RE = 500

        /**
         * The position goes into the arguments so that setUp can read it back whenever the
         * fragment is set up.
         */
        fun newInstance(position: Int): QuestionFromImageFragment {
            val args = Bundle()
            val fragment = QuestionFromImageFragment()
            args.putInt(ACT_POS, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel(): QuestionImageViewModel {
        return questionImageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_question_from_image
    }

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        questionImageViewModel.setNavigator(this)
    }

    override fun setUp() {


        // Throws if the fragment was created without arguments.
        positionData = this.arguments!!.getInt(ACT_POS)

        dataList = CourseActivity.listdata

        // Start of the timed stay; onStop pairs it with endTime.
        startTime = System.currentTimeMillis()

        initAnimViews(
            getmRootView().goNextIcon,
            getmRootView().nextImage,
            getmRootView().goNextTV
        )

        //initialize page data
        val questionFromImage =
            dataList[positionData].questionFromImage[qustionImagePos]

        totalListsPos = dataList[positionData].questionFromImage.size - 1

        //update ui default title is not assign inside data
        defaultTitle()

        //update all ui
        updateUI(questionFromImage)

        //listener for next page
        getmRootView().goNextIcon.setOnClickListener {

            // Keeps the index inside the list; updateUI also disables the icon on the last item.
            if (qustionImagePos < totalListsPos) {
                goToNext()
            }
        }

        //go to the previous page, or back if on the first one
        getmRootView().goPrevIcon.setOnClickListener {

            // On the first question the back arrow leaves the screen instead of paging.
            if (qustionImagePos != 0) {
                goToPrev()
            } else {
                baseActivity.onBackPressed()
            }
        }

        //show the image on maximum
        getmRootView().image.setOnClickListener {
            // Read at click time, so the enlarged image always matches the current question.
            val image =
                dataList[positionData].questionFromImage[qustionImagePos].image.trim()
            showImage(image)
        }
    }

    private fun updateUI(questionImage: QuestionImageData) {

        // With four questions the icon is disabled at index 3.
        getmRootView().goNextIcon.isEnabled = qustionImagePos != totalListsPos

        //update the value iwhile go next or prev
        getmRootView().run{
            //update title value
            if (questionImage.title.isEmpty())
                // An empty title falls back to the activity name.
                defaultTitle()
            else
                activityTitle.text = questionImage.title

            //update image
            Glide
                .with(this)
                .load(questionImage.image)
                .placeholder(baseActivity.getDrawable(R.drawable.image_load))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)

            mCurrentIMG = questionImage.image

            //update description
            descriptionTV.text = questionImage.description
            // Disabling blocks repeated taps while the permission check runs; showAudioDialog
            // enables it again.
            playBTN.setOnClickListener {
                it.isEnabled = false
                requestPermission()
            }
            // reRecord enables the button again.
            recordAgain.setOnClickListener {
                it.isEnabled = false
                requestPermissionForRe()
            }



            // Playback is offered only once the question has an answer URL; updateUrl also reveals
            // it after an upload.
            playBTN.visibility = if (questionImage.questionFromImageAnswerVoice.isNotEmpty()) View.VISIBLE else View.GONE
        }

    }

    private fun requestPermissionForRe() {
       // Runtime permissions exist only from Android 6.0; below that the permission is granted at
       // install, so the sheet opens directly.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           if(isRecordAudioAllowed()){
               reRecord()
           }
           else{
               requestMicForRe()
           }
       }
       else{
           reRecord()
       }
    }

    private fun requestMicForRe()
    {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQST_MIC_FOR_RE)
    }

    private fun showAudioDialog() {

        // An empty answer URL becomes null, so the sheet gets nothing to play.
        val answerVoice: String? = dataList[positionData].questionFromImage[qustionImagePos].questionFromImageAnswerVoice.run{
            if(this.isNullOrEmpty()) null else this
        }
        // The network is checked only when there is an answer to play; offline, a snackbar shows
        // instead of the sheet.
        if(answerVoice != null && !isNetworkConnected()){
            baseActivity.showSnackbar(contextData.getString(R.string.no_internet))
        }
        else{
            val recordBtmFrg =
                QuestionFromRecord.newInstance(answerVoice, byRecord = false, mCurrentIMG = mCurrentIMG)
            recordBtmFrg.setBottomSheetListner(this)
            recordBtmFrg.show(childFragmentManager, QuestionFromRecord.TAG)
        }

        // Runs after either branch, re-enabling the button disabled on tap.
        getmRootView().playBTN.isEnabled = true


    }

    /**
     * Opens the sheet without the existing answer URL.
     */
    private fun reRecord() {
        val recordBtmFrg =
            QuestionFromRecord.newInstance(null, byRecord = false, mCurrentIMG = mCurrentIMG)
        recordBtmFrg.setBottomSheetListner(this)
        recordBtmFrg.show(childFragmentManager, QuestionFromRecord.TAG)
        getmRootView().recordAgain.isEnabled = true
    }

    private fun requestPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(isRecordAudioAllowed()){
                showAudioDialog()
            }
            else{
                requestMic()
            }
        }
        else{
            showAudioDialog()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // an interrupted permission request delivers empty results
        if (grantResults.isEmpty()) return
        // Each request code resumes the flow that asked: playback or re-record.
        when(requestCode){
            REQST_MIC ->{
                if (grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    showAudioDialog()
                }
                else if(grantResults[0]== PackageManager.PERMISSION_DENIED){
                    // A denial without rationale means the user chose not to be asked again, so
                    // only a snackbar is shown; otherwise the request is made again.
                    if(!shouldShowRequestPermissionRationale(permissions[0])){
                        baseActivity.showSnackbar("Permission Denied....Goto sttings and Manually Enabled Permission")
                    }
                    else{
                        requestPermission()
                    }
                }
                return
            }
            REQST_MIC_FOR_RE ->{
                if (grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    reRecord()
                }
                else if(grantResults[0]== PackageManager.PERMISSION_DENIED){
                    if(!shouldShowRequestPermissionRationale(permissions[0])){
                        baseActivity.showSnackbar("Permission Denied....Goto sttings and Manually Enabled Permission")
                    }
                    else{
                        requestPermissionForRe()
                    }
                }
                return
            }
        }
    }

    private fun defaultTitle() {
        getmRootView().activityTitle.text = dataList[positionData].activityName
    }

    private fun goToNext() {

        // Moved before updateUI so the new item is the one drawn.
        qustionImagePos++

        updateUI(dataList[positionData].questionFromImage[qustionImagePos])

    }

    private fun goToPrev() {

        qustionImagePos--

        updateUI(dataList[positionData].questionFromImage[qustionImagePos])


    }

    /**
     * The upload, and the URL its reply brings, are tied to the question shown at the moment the
     * file comes back.
     */
    override fun getFileUri(uri: Uri?) {
        // A null Uri starts no upload.
        uri?.let {
            questionImageViewModel.uploadFile(
                baseActivity,
                uri,
                contextData,
                dataList[positionData].questionFromImage[qustionImagePos].questionFromImageID,
                qustionImagePos
            )
        }
    }

    override fun updateUrl(url: String, pos: Int) {
        // Stores the URL on the recorded question's item, even if another one is shown now; it
        // counts toward completion and makes playback available.
        dataList[positionData].questionFromImage[pos].questionFromImageAnswerVoice = url

        // Runs after storing, so this answer counts toward completion.
        checkStatusActivityStatus()

        // Animates the next arrow unless the last question is shown.
        if (qustionImagePos != totalListsPos)
            startNextAnim()
        // If the user paged away during the upload, updateUI shows the button on return.
        if (pos == qustionImagePos) getmRootView().playBTN.visibility = View.VISIBLE
    }

    private fun checkStatusActivityStatus() {
        val questionFromImage =
            dataList[positionData].questionFromImage

        // The flag is set before the call, so later uploads do not send the completion again.
        if (isQuestionCompletetd(questionFromImage) && !dataList[positionData].activityCompleted) {
            dataList[positionData].activityCompleted = true
            questionImageViewModel.updateActivityCompleted(
                baseActivity,
                dataList[positionData].courseLevelDayActivityID
            )
        }
    }

    /**
     * True when every item has a non-blank answer: two answers among three items give 2 ≠ 3,
     * false; an empty list gives 0 == 0, true.
     */
    private fun isQuestionCompletetd(questionFromImage: ArrayList<QuestionImageData>): Boolean {

        var active = 0

        for (i in 0..questionFromImage.size - 1) {

            if (!questionFromImage[i].questionFromImageAnswerVoice.isBlank()) {
                active += 1
            }

        }


        return active == questionFromImage.size
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for string lookups and for the upload call.
        contextData = context
    }

    override fun onStop() {
        super.onStop()

        endTime = System.currentTimeMillis()

        // Sent on every stop, measured from the start time taken in setUp.
        questionImageViewModel.durationInActivity(
            dataList[positionData].courseLevelDayActivityID.toInt(),
            startTime,
            endTime
        )
    }


}
