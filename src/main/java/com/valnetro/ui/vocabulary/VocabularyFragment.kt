/*
 * Runs a spelling game for each vocabulary word in one day activity of the shared course list. The
 * first letter is given, the remaining letters are shuffled into a row, and the player taps them
 * in spelling order. setUp reads the activity index and wires the controls, and updateUi shows
 * either the game or the finished view according to the word's isSeleted flag. itemClicked checks
 * each tap against trueList; when the word is complete, makeATransition slides in the finished
 * view and the view model submits the word. apiSuccess then marks the word and may mark the whole
 * activity complete, while onStop reports the time spent.
 */
package com.valnetro.ui.vocabulary

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.cardview.widget.CardView

import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.VocabularyData
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.courseactivity.CourseActivity
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import kotlinx.android.synthetic.main.fragment_vocabulary.view.*

import javax.inject.Inject

/**
 * Hosts the game and receives letter taps from UnorderedAdapter through onClick and server results
 * through apiSuccess.
 */
class VocabularyFragment: BaseFragment<VocabularyViewModel>(),VocabularyNavigator, UnorderedAdapter.ClickListerner {


     override fun setNavigator() {
        vocabularyViewModel.setNavigator(this)
    }

    override fun getViewModel(): VocabularyViewModel {
        return vocabularyViewModel
    }
    @Inject
    lateinit var vocabularyViewModel: VocabularyViewModel
    private lateinit var unorderedAdapter : UnorderedAdapter
    private lateinit var orderedAdapter : OrderedAdapter

    /**
     * Letters still offered to the player, in shuffled order; the tapped position indexes into
     * this list.
     */
    private  val scrambledList =ArrayList<Char>()
    /**
     * Letters still expected, in spelling order; the head is always the next correct letter.
     */
    private  val trueList =ArrayList<Char>()
    /**
     * Answer row with one slot per letter of the word; slot 0 holds the given first letter and the
     * others start blank until they are filled.
     */
    private  val arrangingList =ArrayList<Char>()

    // This instance's day activity: ACT_POS and the list it indexes.
    private var positionData = 0

    /**
     * Assigned by reference from CourseActivity.listdata, so the isSeleted and activityCompleted
     * changes made here are visible through that list.
     */
    private lateinit var dataList : List<ActivityDayData>

    companion object {

        val TAG: String = VocabularyFragment::class.java.simpleName
        // setUp reads ACT_POS with !!, so this fragment must be created here or given the same
        // argument.
        fun newInstance(position: Int): VocabularyFragment {
            val fragment = VocabularyFragment()
            val bundle = Bundle()
            bundle.putInt(ACT_POS, position)
            fragment.arguments = bundle
            return fragment
        }
    }
     override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

     override fun setUp() {
         positionData = arguments!!.getInt(ACT_POS)
         dataList =  CourseActivity.listdata
         startTime = System.currentTimeMillis()

        initAnimViews(mRootView.goNextIcon,mRootView.nextImage,mRootView.goNextTV)


         // With no vocabulary the adapters are never built and totalListsPos stays 0; the
         // listeners below still index vocabulary.
         if (dataList[positionData].vocabulary != null) {
             setUpRV()
             // Index of the last word; for three words it is 2.
             totalListsPos = dataList[positionData].vocabulary.size-1

             updateUi(dataList[positionData].vocabulary[vocabularyPos])
         }

         mRootView.goNextIcon.setOnClickListener {
             if(vocabularyPos < totalListsPos){
                 goToNext()
             }

         }
         // On the first word, going back leaves the screen through the activity instead of moving
         // the index.
         mRootView.goPrevIcon.setOnClickListener {
             if(vocabularyPos!=0){
                 goToPrev()
             }
             else{
                 baseActivity.onBackPressed()
             }

         }
         mRootView.continueBTN.setOnClickListener {
             checkActivities()
         }

         // Runs on every layout pass so totWidth keeps the current width; until the first pass it
         // is 0 and the slide animations would not move.
         mRootView.topFrameLayout.viewTreeObserver
             .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                 override fun onGlobalLayout() {
                     totWidth  = mRootView.topFrameLayout.width
                 }
             })
         mRootView.hintTV.setOnClickListener {
             showHint(dataList[positionData].vocabulary[vocabularyPos].vocabualryHint.trimIndent())
         }

         mRootView.retryBTN.setOnClickListener {
          startGame(dataList[positionData].vocabulary[vocabularyPos])
         }
     }

    /**
     * Before the last word this acts like next; on the last word the activity advances only if
     * every word is marked selected, otherwise a snackbar is shown.
     */
    private fun checkActivities(){
        if(vocabularyPos < totalListsPos){
            goToNext()
        }else if(vocabularyPos == totalListsPos){
            val vocabularyData = dataList[positionData].vocabulary
            if(isVocabularyCompleted(vocabularyData)){
                (baseActivity as CourseActivity).goToNextActivity(positionData, dataList)
            }else{
                baseActivity.showSnackbar("Some of questions are not attended")
            }

        }

    }
    /**
     * Counts words whose flag reads "true" in any case; an empty list counts as complete because 0
     * equals its size.
     */
    private fun isVocabularyCompleted(data: List<VocabularyData>): Boolean {
        var completedActivityCount = 0
        for (element in data) {
            if (element.isSeleted.equals("true", ignoreCase = true)) {
                completedActivityCount++
            }
        }
        return completedActivityCount == data.size
    }

     /**
      * Index of the word on screen within the current activity's vocabulary; it is also passed to
      * the submit call so the right word gets marked.
      */
     var vocabularyPos = 0
     private var totalListsPos = 0
   private fun goToNext() {
        vocabularyPos++
        updateUi(dataList[positionData].vocabulary[vocabularyPos])
    }
    private fun goToPrev() {
        vocabularyPos--
        updateUi(dataList[positionData].vocabulary[vocabularyPos])
    }
    private fun setUpRV() {

        unorderedAdapter = UnorderedAdapter(baseActivity,this)

        val flexboxLayoutManager = FlexboxLayoutManager(baseActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER
        mRootView.flexBoxUnorderd.layoutManager = flexboxLayoutManager
        mRootView.flexBoxUnorderd.adapter = unorderedAdapter


        orderedAdapter = OrderedAdapter(baseActivity)
        val flexBoxLayoutManagerOrdered = FlexboxLayoutManager(baseActivity)
        flexBoxLayoutManagerOrdered.flexDirection = FlexDirection.ROW
        flexBoxLayoutManagerOrdered.justifyContent = JustifyContent.CENTER
        mRootView.flexBoxOrdered.layoutManager = flexBoxLayoutManagerOrdered

        mRootView.flexBoxOrdered.adapter = orderedAdapter
    }


    private fun updateUi(vocabularyData: VocabularyData) {

        // Disables next on the last word, so navigation past totalListsPos is blocked both here
        // and in the click listener.
        mRootView.goNextIcon.isEnabled = vocabularyPos != totalListsPos

        val vocTitle = dataList[positionData].vocabulary[vocabularyPos].title
        mRootView.activityTitle.text  = if(vocTitle.isNotEmpty()) vocTitle else getDefaultTitle()
        if(dataList[positionData].vocabulary[vocabularyPos].isSeleted.equals("true",true))
        {gameFinished(vocabularyData)
        }else {startGame(vocabularyData)}

    }
    private fun getDefaultTitle(): String {
        return dataList[positionData].activityName
    }
    /**
     * Shows the solved word with its meaning and opposite meaning, hiding any block whose text is
     * empty.
     */
    private fun gameFinished(vocabularyData: VocabularyData) {
        mRootView.unorderedContainer.visibility = View.GONE
        mRootView.orderedRvContainer.visibility = View.GONE
        mRootView.correctLayout.visibility = View.VISIBLE
        mRootView.fullWordTV.text = vocabularyData.vocabularyWord
        if(vocabularyData.vocabualaryMeaning.isEmpty()){
            mRootView.meaningBlock.visibility = View.GONE
        }else{
            mRootView.meaningTV.text = vocabularyData.vocabualaryMeaning.trimIndent()
            mRootView.meaningBlock.visibility = View.VISIBLE
        }

        if(vocabularyData.oppositMeaning.isEmpty()){
            mRootView.oppositeMeaningBlock.visibility = View.GONE
        }else{
            mRootView.oppositeMeaningBlock.visibility = View.VISIBLE
            mRootView.meaningOppositeTV.text = vocabularyData.oppositMeaning.trimIndent()

        }



    }
    /**
     * Rebuilds the lists before showing the containers, so retry and revisiting a word always
     * restart from the first letter.
     */
    private fun startGame(vocabularyData: VocabularyData) {
        setDataForGame(vocabularyData.vocabularyWord)
        mRootView.orderedRvContainer.visibility = View.VISIBLE
        mRootView.correctLayout.visibility = View.GONE
        mRootView.unorderedContainer.visibility = View.VISIBLE
        val hintTV = mRootView.hintTV
        if (vocabularyData.vocabualryHint.isNotEmpty())
            hintTV.visibility = View.VISIBLE
        else
            hintTV.visibility = View.GONE


        orderedAdapter.setList(arrangingList)
        unorderedAdapter.setList(scrambledList)

    }
    /**
     * For "CAT" this gives arrangingList [C,' ',' '] and trueList [A,T], and scrambledList holds
     * the shuffled C, A and T before the given C is removed.
     */
    private fun setDataForGame(vocabularyWord: String) {

        clearAllList()
        var pos = 0
        for (letter in vocabularyWord) {
            scrambledList.add(letter)
            if(pos == 0){
                arrangingList.add(letter)
            }else{
                trueList.add(letter)
                arrangingList.add(' ')
            }
            pos++
        }
        scrambledList.shuffle()

        // remove(Char) drops only the first equal letter, so for "ANNA" one A is removed and the
        // other A stays playable as the last letter.
        scrambledList.remove(arrangingList[0])
    }

     /**
      * Next slot of arrangingList to fill; it starts at 1 because slot 0 holds the given letter.
      */
     var playerPos = 1

     override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private fun clearAllList() {
        // Resets the adapter's highlight position together with the lists so a new round does not
        // inherit the previous slot.
        orderedAdapter.resetProjectingItemPos()
        playerPos=1
        scrambledList.clear()
        trueList.clear()
        arrangingList.clear()
    }

    /**
     * Set while a wrong tap's shake animation runs, so taps are ignored until it ends.
     */
    var isLoading = false
    private var totWidth = 0

    private var mContext: Context? = null

    override fun onClick(pos: Int, itemView: View) {
        itemClicked(pos, itemView)
    }

    /**
     * Fills the last blank with the only letter left, which is why scrambledList[0] is used.
     */
    private fun lastItem() {
        arrangingList[playerPos] = scrambledList[0]
        trueList.removeAt(0)
        scrambledList.removeAt(0)
        orderedAdapter.itemUpdated(arrangingList,playerPos)
        unorderedAdapter.itemRemoved(scrambledList,0)
        playerPos++
    }

    private fun itemClicked(pos: Int, itemView: View) {
        if (!isLoading) {
            isLoading = true
            // Letters are compared by value, so with a repeated letter either copy is accepted.
            val compareValue = trueList.first()
            val selectedLetter =scrambledList[pos]
            // A wrong tap turns the card red and rocks it over 600 ms; only the animation end
            // restores white and unlocks taps.
            if (compareValue != selectedLetter) {

                itemView.findViewById<CardView>(R.id.item).setBackgroundColor(Color.parseColor("#FC2828"))
                val animator = ObjectAnimator.ofFloat(itemView.findViewById<CardView>(R.id.item), "rotation", 0f, 20f, 0f, -20f, 0f)
                animator.duration = 600
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        itemView.findViewById<CardView>(R.id.item).setBackgroundColor(Color.WHITE)
                        isLoading = false
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }


                })
                animator.start()



            } else {

                // The letter is written to the answer slot before both lists shrink, and the
                // adapters are given the updated lists and the changed index.
                arrangingList[playerPos] = scrambledList[pos]
                trueList.removeAt(0)
                scrambledList.removeAt(pos)
                orderedAdapter.itemUpdated(arrangingList,playerPos)
                unorderedAdapter.itemRemoved(scrambledList,pos)

                playerPos++

                isLoading = false
                // At size 1 the final letter is filled automatically, so the player never taps the
                // last one; a two-letter word is already complete at size 0.
                if(trueList.size <= 1){
                    // For "CAT", after A is tapped trueList holds [T], so T is placed
                    // automatically and the transition starts.
                    if (trueList.isNotEmpty()) lastItem()
                    makeATransition()
                    val currentVocabualry = dataList[positionData]
                    // A word that was already marked is not submitted again when it is solved once
                    // more.
                    if(!currentVocabualry.vocabulary[vocabularyPos].isSeleted.equals("true",true)){
                        vocabularyViewModel.vocabularySubmitApi(baseActivity,currentVocabualry.vocabulary[vocabularyPos].vocabularyID,currentVocabualry.courseLevelDayActivityID.toInt(), vocabularyPos)
                    }

                }

            }
        }

    }
    /**
     * activityCompleted is set locally before the call, so the completion request is sent only
     * once per activity.
     */
    private fun updateActivityStatus() {
        val data = dataList[positionData].vocabulary
        if (isVocabularyCompleted(data)) {
            if (!dataList[positionData].activityCompleted) {
                dataList[positionData].activityCompleted = true
                vocabularyViewModel.updateActivityCompleted(
                    baseActivity,
                    dataList[positionData].courseLevelDayActivityID
                )
            }
        }
    }

     private fun makeATransition() {


        // Slides the word area left by its full width over 300 ms, accelerating.
        val transition1 = ObjectAnimator.ofFloat(
            mRootView.topFrameLayout,
            "translationX",
            0f,
            -totWidth.toFloat()
        ).setDuration(300)


        // Moves the area back over 10 ms; its end listener swaps in the finished view for the
        // current word.
        val animTransitionWord = ObjectAnimator.ofFloat(
            mRootView.topFrameLayout,
            "translationX",
            -totWidth.toFloat(),
            0f
        ).setDuration(10)

        animTransitionWord.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

                gameFinished(dataList[positionData].vocabulary[vocabularyPos])


            }
            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }


        })

        // Then the finished view slides in from the left over 400 ms.
        var animTransitionSlide =
            ObjectAnimator.ofFloat(mRootView.correctLayout, "translationX", -totWidth.toFloat(), 0f).setDuration(400)


        transition1.interpolator = AccelerateInterpolator()
        animTransitionWord.interpolator = DecelerateInterpolator()
        val animSet = AnimatorSet()
        // The three steps run in order after a 300 ms delay, while the code below runs at once.
        animSet.playSequentially(transition1, animTransitionWord, animTransitionSlide)
        animSet.startDelay = 300
        animSet.start()

        // startNextAnim is called only when another word follows this one.
        if (vocabularyPos != totalListsPos)
            startNextAnim()

    }

    /**
     * The selected flag is set on the submitted word only after the server accepts it, even if
     * another word is shown now, and completion of the whole activity is checked after that.
     */
    override fun apiSuccess(submittedPos: Int) {
        dataList[positionData].vocabulary[submittedPos].isSeleted = "true"
        updateActivityStatus()

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Both OK and cancel from the retry screen restart the current word.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                startGame(dataList[positionData].vocabulary[vocabularyPos])
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * startTime is set only in setUp, so each stop reports the span from that setup to now.
     */
    override fun onStop() {
        super.onStop()
        endTime = System.currentTimeMillis()
        vocabularyViewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(),startTime , endTime)
    }
     override fun getLayoutId(): Int {
        return R.layout.fragment_vocabulary
    }

}
