/*
 * Runs one listen-and-repeat day activity: it steps through the listenAndRepeat items of the day
 * at ACT_POS in CourseActivity.listdata, showing each item's sentence and meaning. For each item
 * it can play the item's voice URL through PlayerBox, ask the view model for text-to-speech and
 * play the returned stream through GeoPolayer, and record the learner through RecorderBox. A
 * finished recording is uploaded, and the view model answers through recordUploaded, which stores
 * the URL, may mark the activity completed on the server and redraws the item. Each audio control
 * releases the others before it starts. setUp needs mContext, so onAttach must run first, and
 * onStop reports the time spent since setUp.
 */
package com.valnetro.ui.listen_n_repeat

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.devlomi.record_view.OnRecordListener
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.ListenNRepeatData
import com.valnetro.data.model.api.model.google_speech.AudioConfig
import com.valnetro.data.model.api.model.google_speech.Input
import com.valnetro.data.model.api.model.google_speech.Voice
import com.valnetro.data.model.api.request.SpeechRequest
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.GeoPolayer
import com.valnetro.ui.base.PlayerBox
import com.valnetro.ui.base.RecorderBox
import com.valnetro.ui.courseactivity.CourseActivity
import kotlinx.android.synthetic.main.fragment_listen_nrepeat.view.*
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject

class ListenNRepeatFragment  : BaseFragment<ListenNRepeatViewModel>(), ListenNRepeatNvigator {

    /**
     * Index of the shown item in listenAndRepeat; it starts at 0 and changes only in goToNext and
     * goToPrev.
     */
    private var activityPos: Int = 0
    /**
     * Set in setUp to the last valid index of listenAndRepeat; updateUi and recordUploaded compare
     * activityPos with it.
     */
    private var totalListsPos = 0
    private lateinit var mContext:Context
    private lateinit var voice: Voice
    private lateinit var inputText: Input
    private lateinit var audioConfig: AudioConfig
    private lateinit var playerBox: PlayerBox
    private lateinit var geoPolayer: GeoPolayer
    private lateinit var animBlink: Animation
    /**
     * Nullable and created in setupRecordbox after the first updateUi, so every use goes through a
     * safe call.
     */
    private var recorderBox:RecorderBox?=null
    // This instance's day activity: ACT_POS and the list it indexes.
    private lateinit var dataList: List<ActivityDayData>
    /**
     * Index into dataList, read from the fragment arguments in setUp.
     */
    private var positionData =0

    @Inject
    lateinit var  listenNRepeatViewModel:ListenNRepeatViewModel

    companion object {
        val TAG: String = ListenNRepeatFragment::class.java.simpleName

        /**
         * Stores pos under ACT_POS. setUp reads it with arguments!!, so a fragment created without
         * arguments fails there.
         */
        fun newInstance(pos:Int): ListenNRepeatFragment {
            val args = Bundle()
            val fragment= ListenNRepeatFragment()
            args.putInt(BaseFragment.ACT_POS,pos)
            fragment.arguments = args
            return fragment
        }

    }

    override fun setNavigator() {
        listenNRepeatViewModel.setNavigator(this)
    }

    override fun getViewModel(): ListenNRepeatViewModel = listenNRepeatViewModel

    override fun getLayoutId(): Int  = R.layout.fragment_listen_nrepeat

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    /**
     * Order matters here: dataList and positionData feed setDefaultTitle and updateUi, playerBox
     * must exist because updateUi releases it, and animBlink must be loaded because updateUi may
     * call permissionAllowedView, which starts it.
     */
    override fun setUp() {
        positionData= arguments!!.getInt(BaseFragment.ACT_POS)
        dataList= CourseActivity.listdata
        // Start of the timing that onStop reports; it is set only here.
        startTime = System.currentTimeMillis()
        initAnimViews(
            getmRootView().findViewById(R.id.goNextIcon),
            getmRootView().findViewById(R.id.nextImage),
            getmRootView().findViewById(R.id.goNextTV)
        )
        setDefaultTitle()
        setUpPlayerBox()
        // These request parts are reused by every text-to-speech call; googleTTS overwrites the
        // text and voice fields each time.
        audioConfig = AudioConfig("mp3",0,1)
        inputText = Input("")
        voice = Voice("","")
        animBlink = AnimationUtils.loadAnimation(mContext, R.anim.blink)
        dataList[positionData].listenAndRepeat?.let {
            // Index of the last item, so one item gives 0 and goToNext is never reached; an empty
            // list gives -1 and shows no item.
            totalListsPos = it.size-1
            if (it.isNotEmpty()) updateUi(it[activityPos])
        }
        setUpGeoPlayer()
        getmRootView().record_button.setRecordView(getmRootView().record_view)
        setOnClickForRecordBtn()
        setupRecordbox()

        // All audio is released first. Moving forward happens only below the last index, and
        // updateUi also disables this icon on the last item.
        getmRootView().goNextIcon.setOnClickListener {
            releaseRes()
            if(activityPos<totalListsPos){
                goToNext()
            }
        }

        // On the first item, going back leaves the screen through the activity's back press.
        getmRootView().goPrevIcon.setOnClickListener {
            releaseRes()
            if (activityPos!= 0){
                goToPrev()
            }else{
                baseActivity.onBackPressed()
            }
        }

        // Uses a stream already held by the view model if there is one. Otherwise it sends a new
        // request unless one is in flight. getOrNull ends the click quietly when the list is
        // empty. The audio arrives later through speachDelivered.
        getmRootView().playBTN.setOnClickListener {
            viewModel.ttsStream?.let {
                speachDelivered(it)
            }?:run{
                if(!listenNRepeatViewModel.ttsOnGoing ) {
                    val data = dataList[positionData].listenAndRepeat.getOrNull(activityPos) ?: return@setOnClickListener
                    googleTTS(data)
                    releasePlayerBox()
                    releaseRecorderBox()
                }
            }
        }

        // With no media player it starts loading and disables the button. startedToPlay or
        // onMediaPlayerError enables it again, which blocks repeated taps while loading.
        getmRootView().mediaBtn.setOnClickListener {
            releaseGeoPlayer()
            releaseRecorderBox()
            if(playerBox.mediaPlayer == null ){
                if(baseActivity.isNetworkConnected()){
                    baseActivity.showLoading()
                    it.isEnabled = false
                    playerBox.startPlaying()
                }else{
                    baseActivity.onInternetConnectionFailure()
                }
            }else{
                playOrPause()
            }
        }

        getmRootView().recordButtonDummy.setOnClickListener {
            requestMic()
        }

        setUpGeoPlayer()
    }

    /**
     * Reads mediaPlayer without a null check; both callers call it only when a player exists.
     */
    private fun playOrPause(){
        if(playerBox.mediaPlayer.isPlaying()){
            playerBox.pausePlaying()
            view!!.mediaBtn.setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp) )
        }else{
            playerBox.resumePlaying()
            view!!.mediaBtn.setImageDrawable(mContext.getDrawable(R.drawable.pause_white_24dp) )
        }
    }

    /**
     * Called when recording starts, so reference audio that is playing is paused, not released.
     */
    fun pause(){
        playerBox.mediaPlayer?.let {
            if(it.isPlaying()) {
                playOrPause()
            }
        }
    }

    private fun setUpPlayerBox(){
        playerBox = PlayerBox()
        playerBox.setCompletionListerner(object:PlayerBox.CompletionListerner{
            override fun onMediaPlayerError(error: String) {
                getmRootView().mediaBtn.isEnabled = true
                baseActivity.hideLoading()
                baseActivity.showErrorPage()
            }

            override fun fullLength(duration: Int) {

            }

            override fun startedToPlay(duration:Int){
                getmRootView().mediaBtn.isEnabled = true
                baseActivity.hideLoading()
                getmRootView().mediaBtn.setImageDrawable(mContext.getDrawable(R.drawable.pause_white_24dp) )
                // The seekbar max is the duration, so the progress callback values fill the bar in
                // the same units.
                getmRootView().seekbar.setMax(duration)
            }

            override fun paused(msec: Int) {

            }

            // The player is released when playback completes and the bar goes back to 0.
            override fun onComplete(duration: Int) {
                view!!.mediaBtn.setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp) )
                getmRootView().seekbar.setProgress(0)
                playerBox.releasePlayer()
            }

            override fun progress(mCurrentPosition: Int) {
                getmRootView().seekbar.setProgress(mCurrentPosition)
            }

            override fun resumed() {
            }

        })
    }

    private fun setupRecordbox(){
        recorderBox = RecorderBox(baseActivity)
        recorderBox?.setInfoListerner(object:RecorderBox.ProgressListerner{
            override fun recordDeleted() {
            }
            override fun recordStarted() {
                pause()
            }
            override fun recordStopped(currentFile:String) {
            }
            // activityPos is read when the recording finishes and is passed to uploadFile. It
            // comes back as pos in recordUploaded, so the URL lands on the item that was recorded.
            override fun recordFinished(fileName:String) {
                (mContext as CourseActivity).addFilePath(fileName)
                dataList[positionData].listenAndRepeat.getOrNull(activityPos)?.let {
                    listenNRepeatViewModel.uploadFile(baseActivity, Uri.parse(fileName), mContext, it.listenAndRepeatID, activityPos)
                }
                showRecordHintButton()
            }
        })
    }

    /**
     * GeoPolayer plays the text-to-speech audio; only the playBTN icon follows its start and
     * completion.
     */
    private fun setUpGeoPlayer(){
        geoPolayer = GeoPolayer()
        geoPolayer.setCompletionListerner(object :GeoPolayer.CompletionListerner{
            override fun onStart(msec: Int) {
                getmRootView().playBTN.setImageDrawable(mContext.getDrawable(R.drawable.ic_record_voice_over_white_24dp) )
            }

            override fun onComplete(mediaPlayer: MediaPlayer) {
                getmRootView().playBTN.setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp) )
            }

        })
    }

    /**
     * No bounds check here; the goNextIcon and goPrevIcon handlers check activityPos before
     * calling.
     */
    private fun goToNext(){
        activityPos+=1
        updateUi(dataList[positionData].listenAndRepeat[activityPos])
    }
    private fun goToPrev(){
        activityPos-=1
        updateUi(dataList[positionData].listenAndRepeat[activityPos])
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Redraws everything for one item. For example, an item with a null listenandRepeatVoiceUrl
     * hides playerContainer. Once recordUploaded has stored the uploaded URL on that item, the
     * same call shows the player loaded with that URL.
     */
    private fun updateUi(data: ListenNRepeatData) {
        playerBox.releasePlayer()
        getmRootView().goNextIcon.setEnabled( !(activityPos==totalListsPos) )
        // A null or empty item title both fall back to the day's activityName.
        data.lIstenAndRepeatTitle?.let { title->
            if(title.isEmpty()){
                setDefaultTitle()
            }else{
                getmRootView().activityTitle.text=title
            }
        }?:run{
            setDefaultTitle()
        }

        getmRootView().setence.text=data.lIstenAndRepeatWord
        getmRootView().hint.text=data.listenAndRepeatMeaning
        // Runtime permission checks exist only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when {
                isRecordAudioAllowed() -> {
                    permissionAllowedView()
                }
                else -> {
                    permissionDeniedView()
                }
            }
        } else {
            // permission for record is automatically allowed in build < 23
            permissionAllowedView()
        }
        if(data.listenandRepeatVoiceUrl.isNullOrBlank()){
            getmRootView().playerContainer.visibility = View.GONE
        }else{
            playerBox.setCurrentPlayList(dataList[positionData].listenAndRepeat[activityPos].listenandRepeatVoiceUrl)
            getmRootView().playerContainer.visibility = View.VISIBLE
        }
    }

    private fun permissionAllowedView(){
        showRecordHintButton()
        getmRootView().recordButtonDummy.visibility = View.GONE
        getmRootView().record_button.visibility = View.VISIBLE
        getmRootView().record_view.visibility = View.VISIBLE
    }
    private fun permissionDeniedView(){
        hideRecordHintButton()
        getmRootView().recordButtonDummy.visibility = View.VISIBLE
        getmRootView().record_button.visibility = View.GONE
        getmRootView().record_view.visibility = View.GONE
    }


    /**
     * Ignored while GeoPolayer is already playing, so a second delivery does not cut off the audio
     * that is playing.
     */
    override fun speachDelivered(stream: FileInputStream){
        if(!geoPolayer.isPlaying())
            playStream(stream)
    }

    private fun playStream(stream: FileInputStream) {
      try {
        // The stream's file descriptor is handed to the player. An IOException is only printed,
        // and nothing plays.
        geoPolayer.setDataSource(stream.fd)
        geoPolayer.startPlaying()
      }catch (e: IOException){
          e.printStackTrace()
      }
    }

    /**
     * Fills the shared Input and Voice from the item, mapping accentCode to the language code and
     * languageCode to the name. It then sends one SpeechRequest.
     */
    private fun googleTTS(data: ListenNRepeatData) {
        inputText.text=data.lIstenAndRepeatWord
        voice.setLanguageCode(data.accentCode)
        voice.setName(data.languageCode)
        listenNRepeatViewModel.textToSpeech(baseActivity, SpeechRequest(audioConfig,inputText,voice))
    }

    /**
     * Press and hold drives recording. Cancel deletes the take, release stops it, and a press
     * shorter than a second discards it and shows the hold hint.
     */
    private fun setOnClickForRecordBtn(){
        getmRootView().record_view.setSoundEnabled(false)
        getmRootView().record_view.setOnRecordListener(object : OnRecordListener {
            override fun onStart() {
                startRecordAction()
            }
            override fun onCancel() {
                recorderBox?.deleteRecord()
            }
            override fun onFinish(recordTime: Long) {
                recorderBox?.stopRecording()
            }
            override fun onLessThanSecond() {
                recorderBox?.clearRecording()
                baseActivity.showSnackbar(mContext.getString(R.string.press_n_hold_to_record))
            }
        })
    }

    /**
     * Both players are released before recording so their audio is not captured with the learner's
     * voice.
     */
    private fun startRecordAction(){
        releaseGeoPlayer()
        releasePlayerBox()
        hideRecordHintButton()
        recorderBox?.startNewRecording()
    }

    private fun hideRecordHintButton(){
        getmRootView().hintTV.clearAnimation()
        getmRootView().hintTV.visibility = View.GONE
    }

    private fun showRecordHintButton(){
        getmRootView().hintTV.visibility = View.VISIBLE
        getmRootView().hintTV.startAnimation(animBlink)
    }

    override fun recordUploaded(url:String?, pos: Int) {
        // The uploaded URL is stored on the recorded item, even if another one is shown now; it is
        // what isListenAndRecordCompleted checks to decide completion.
        dataList[positionData].listenAndRepeat[pos].listenandRepeatVoiceUrl = url
        // The status is checked before the redraw, so the completion flag reflects the URL just
        // stored.
        updateActivityStatus()
        updateUi(dataList[positionData].listenAndRepeat[activityPos])
        // The next-item animation plays unless the learner is on the last item. For example, with
        // 3 items totalListsPos is 2: an upload while on item 0 animates, and one while on item 2
        // does not.
        if( !(activityPos == totalListsPos) ) {
            startNextAnim()
        }

    }

    /**
     * activityCompleted is set before the server call, so later uploads never send the completion
     * update again.
     */
    private fun updateActivityStatus(){
        dataList.let {
            if(isListenAndRecordCompleted(it[positionData].listenAndRepeat)){
                //update activity status
                if(!it[positionData].activityCompleted){
                    it[positionData].activityCompleted = true
                    listenNRepeatViewModel.updateActivityCompleted(baseActivity,it[positionData].courseLevelDayActivityID)
                }
            }
        }
    }

    /**
     * all returns true for an empty list.
     */
    private fun isListenAndRecordCompleted(items: List<ListenNRepeatData>) =
        items.all { !it.listenandRepeatVoiceUrl.isNullOrBlank() }

    /**
     * The cached stream is dropped so a later attach fetches fresh speech.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.ttsStream = null
    }

    /**
     * Players and recorder are released and their listeners removed before super, so callbacks
     * stop reaching this fragment.
     */
    override fun onDestroy() {
        playerBox.releasePlayer()
        geoPolayer.releasePlayer()
        releaseRecorderBox()
        playerBox.removeCompletionListerner()
        geoPolayer.removeListerner()
        recorderBox?.removeInfoListerner()
        super.onDestroy()
    }

    private fun releaseGeoPlayer(){
        geoPolayer.releasePlayer()
        view!!.playBTN.setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp) )
    }

    private fun releasePlayerBox(){
        playerBox.releasePlayer()
        view!!.mediaBtn.setImageDrawable(mContext.getDrawable(R.drawable.play_white_24dp) )
    }

    private fun releaseRecorderBox(){
        recorderBox?.releaseRecorder()
    }

    /**
     * Clears the cached speech along with all audio, so the next item's play button requests its
     * own text.
     */
    private fun releaseRes(){
        viewModel.ttsStream = null
        releaseRecorderBox()
        releasePlayerBox()
        releaseGeoPlayer()
    }

    /**
     * An empty grantResults is ignored. A denial that may still be explained triggers requestMic
     * again; otherwise only a snackbar is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQST_MIC -> if (grantResults.isNotEmpty()) {
                when {
                    grantResults[0] == PackageManager.PERMISSION_GRANTED -> permissionAllowedView()
                    grantResults[0] == PackageManager.PERMISSION_DENIED -> if (shouldShowRequestPermissionRationale(permissions[0])) {
                        requestMic()
                    } else{
                        // user checked "never ask again"
                        baseActivity.showSnackbar("Permission Denied....Goto sttings and Manually Enabled Permission")
                    }
                }
            }
        }
    }

    private fun setDefaultTitle(){
        getmRootView().activityTitle.text = dataList[positionData].activityName
    }

    /**
     * startTime is not reset here, so each stop reports the span from setUp to now for this
     * activity ID converted to Int.
     */
    override fun onStop() {
        super.onStop()
        endTime = System.currentTimeMillis().also {
            listenNRepeatViewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(),startTime,it)
        }
    }
}
