/*
 * Shows one day activity's translation items one at a time, taken from the shared
 * CourseActivity.listdata at the index stored in the arguments. setUp reads that index, records
 * startTime, wires the next and previous buttons and renders the first item. updateUi redraws the
 * word and keeps the meaning hidden until translate is tapped. When it reaches the last item it
 * disables next and marks the activity completed through the view model. onStop reports time
 * spent, so it relies on setUp having filled dataList.
 */
package com.valnetro.ui.translation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.TranslationData
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.courseactivity.CourseActivity

import javax.inject.Inject

class TranslationFragment : BaseFragment<TranslationViewModel>(), TranslationNavigator {

    @Inject
    lateinit var translationViewModel: TranslationViewModel

    /**
     * activityPos indexes the translation list; totalListsPos is its last index (size - 1) and
     * stays 0 when translation is null.
     */
    private var activityPos = 0
    private var totalListsPos = 0
    // This instance's day activity: ACT_POS and the list it indexes.
    private lateinit var dataList: List<ActivityDayData>
    /**
     * positionData indexes dataList and comes from the ACT_POS argument.
     */
    private var positionData = 0

    companion object {
        val TAG = TranslationFragment::class.java.simpleName
        /**
         * The position is stored under ACT_POS because setUp reads it back with arguments!!, so a
         * fragment built without arguments fails there.
         */
        fun newInstance(position: Int): TranslationFragment {
            val fragment = TranslationFragment()
            val bundle = Bundle()
            bundle.putInt(ACT_POS, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_translation

    override fun setNavigator() {
        translationViewModel.setNavigator(this)
    }

    override fun getViewModel(): TranslationViewModel = translationViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setUp() {
        positionData = arguments!!.getInt(ACT_POS)
        dataList = CourseActivity.listdata
        startTime = System.currentTimeMillis()

        getmRootView().run {
            initAnimViews(
                    this.findViewById(R.id.goNextIcon),
                    this.findViewById(R.id.nextImage),
                    this.findViewById(R.id.goNextTV))

            if (dataList[positionData].translation != null) {
                // For example, 4 items give 3, so activityPos ranges from 0 to 3.
                totalListsPos = dataList[positionData].translation!!.size - 1
                updateUi(dataList[positionData].translation!!.get(activityPos))
            }

            this.findViewById<FrameLayout>(R.id.goNextIcon).setOnClickListener {
                // Next only advances while below the last index; updateUi also disables the button
                // at the last item.
                if (activityPos < totalListsPos) {
                    goToNext()
                }
            }

            this.findViewById<ImageView>(R.id.goPrevIcon).setOnClickListener {
                // On the first item, previous leaves the screen instead of moving back.
                if (activityPos != 0) {
                    goToPrev()
                } else {
                    baseActivity.onBackPressed()
                }
            }
        }
    }

    private fun updateUi(translationData: TranslationData) {
        getmRootView().run {
            // With a single item, totalListsPos is 0, so the first render already disables next
            // and marks completion.
            if (activityPos == totalListsPos) {
                this.findViewById<FrameLayout>(R.id.goNextIcon).isEnabled = false
                updateActivityStatus()
            } else {
                this.findViewById<FrameLayout>(R.id.goNextIcon).isEnabled = true
            }

            translationData.title.let {
                // An empty title falls back to the day activity's name.
                this.findViewById<TextView>(R.id.activityTitle).text = if (it.length > 0) it else getDefaultTitle()
            }
            this.findViewById<TextView>(R.id.englishText).text = translationData.transactionWord
            // Reset on every redraw so that each new item starts with its meaning hidden.
            this.findViewById<TextView>(R.id.translateBtn).visibility = View.VISIBLE
            this.findViewById<CardView>(R.id.meaningLayout).visibility = View.GONE
            this.findViewById<TextView>(R.id.translateBtn).setOnClickListener {

                it.visibility = View.GONE
                this.findViewById<CardView>(R.id.meaningLayout).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.meaningText).text = translationData.transactionHint
                // The next-hint animation plays only when more items follow.
                if (activityPos != totalListsPos) {
                    startNextAnim()
                }
            }

        }
    }

    private fun getDefaultTitle(): String {
        return dataList[positionData].activityName
    }

    private fun updateActivityStatus() {

        // The flag is set on the shared list entry before the call, so the completion request is
        // sent only once per entry, even across revisits.
        if (!dataList[positionData].activityCompleted) {
            dataList[positionData].activityCompleted = true
            translationViewModel.updateActivityCompleted(baseActivity, dataList[positionData].courseLevelDayActivityID)
        }
    }

    private fun goToNext() {

        activityPos += 1
        updateUi(dataList[positionData].translation!!.get(activityPos))
    }

    private fun goToPrev() {

        activityPos -= 1
        updateUi(dataList[positionData].translation!!.get(activityPos))
    }

    override fun onStop() {
        super.onStop()
        endTime = System.currentTimeMillis()
        // The duration is reported against the activity id converted to Int, using startTime set
        // in setUp.
        viewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(), startTime, endTime)
    }
}
