/*
 * Shows the read passages of one day activity one at a time, taking the activity from
 * CourseActivity.listdata at the index given to newInstance. The previous and next icons move
 * readPassPosition. Scrolling to the bottom of a passage submits it through the view model. The
 * apiSuccess callback then marks that passage read, may mark the whole activity completed, and
 * starts the next-arrow animation. setUp must run before any other member because it fills the
 * lateinit dataList, and onStop reports the time since setUp.
 */
package com.valnetro.ui.read_passage

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.ReadPassageData
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.InteractiveScrollView
import com.valnetro.ui.courseactivity.CourseActivity
import javax.inject.Inject

class ReadPassageFragment : BaseFragment<ReadPassageViewModel>(), ReadPassageNavigator {

    @Inject
    lateinit var readPassageViewModel: ReadPassageViewModel

    /**
     * Index of the shown passage in the activity's readPassage list; it starts at 0, and the click
     * handlers keep it between 0 and totalListsPos.
     */
    var readPassPosition = 0
    /**
     * Last valid passage index (size - 1), so 3 passages give 2; it stays 0 when readPassage is
     * null.
     */
    private var totalListsPos = 0
    // This instance's day activity: ACT_POS and the list it indexes.
    private lateinit var dataList: List<ActivityDayData>
    /**
     * Index of this fragment's activity in dataList, read from the ACT_POS argument.
     */
    private var positionData: Int = 0

    override fun getViewModel(): ReadPassageViewModel = readPassageViewModel

    override fun getLayoutId(): Int = R.layout.fragment_read_passage

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        readPassageViewModel.setNavigator(this)
    }

    override fun setUp() {
        // The !! operator throws if no arguments were set, which is why the fragment is created
        // through newInstance.
        positionData = arguments!!.getInt(BaseFragment.ACT_POS)
        // dataList refers to the same list object as CourseActivity.listdata, so the read and
        // completed flags set here are written into that shared list.
        dataList = CourseActivity.listdata
        startTime = System.currentTimeMillis()


        initAnimViews(getmRootView().findViewById(R.id.goNextIcon), getmRootView().findViewById(R.id.nextImage),
                getmRootView().findViewById(R.id.goNextTV))

        // If readPassage is null, nothing is rendered and totalListsPos keeps its value of 0.
        val readPassageData = dataList[positionData].readPassage?.get(readPassPosition)
        if (readPassageData != null) {
            totalListsPos = dataList[positionData].readPassage.size - 1
            updateUI(readPassageData)
        }

        getmRootView().findViewById<InteractiveScrollView>(R.id.scrollview).setBottomReachedListener(object :
                InteractiveScrollView.OnBottomReachedListener {
            override fun onBottomReached() {
                val listData = dataList[positionData]
                // Reaching the bottom marks the current passage as read, unless it already is.
                if (!listData.readPassage[readPassPosition].isSeleted.equals("true", true))
                    // The current position travels with the request and comes back in apiSuccess,
                    // so the passage that was submitted is the one marked.
                    viewModel.readPassageSubmitApi(baseActivity, listData.readPassage[readPassPosition].readPassageID,
                            listData.courseLevelDayActivityID.toInt(), readPassPosition)
            }
        })

        getmRootView().findViewById<FrameLayout>(R.id.goNextIcon).setOnClickListener {
            // Stops the index from going past the last passage; updateUI also disables the icon
            // there.
            if (readPassPosition < totalListsPos)
                goToNext()
        }

        getmRootView().findViewById<ImageView>(R.id.goPrevIcon).setOnClickListener {
            // On the first passage, going back leaves the screen through the activity instead of
            // moving to index -1.
            if (readPassPosition == 0) baseActivity.onBackPressed()
            else goToPrev()
        }

    }

    private fun goToNext() {
        ++readPassPosition
        updateUI(dataList[positionData].readPassage[readPassPosition])
    }

    private fun goToPrev() {
        --readPassPosition
        updateUI(dataList[positionData].readPassage[readPassPosition])
    }

    private fun updateUI(readPassageData: ReadPassageData) {
        // An empty passage title falls back to the activity name.
        val toolbarTitle = if (readPassageData.title.isNotEmpty()) readPassageData.title else defaultTitle
        getmRootView().findViewById<TextView>(R.id.toolbarTitle).text = toolbarTitle
        // Each newly shown passage starts scrolled to its top.
        getmRootView().findViewById<InteractiveScrollView>(R.id.scrollview).fullScroll(View.FOCUS_UP)

        // With totalListsPos 2, the next icon is disabled only while readPassPosition is 2.
        getmRootView().findViewById<FrameLayout>(R.id.goNextIcon).isEnabled = readPassPosition != totalListsPos

        // The passage text is HTML shown in a WebView; trimIndent removes the common indentation
        // and any blank first and last lines.
        getmRootView().findViewById<WebView>(R.id.alternateTV).loadData(
                """${readPassageData.readPassageText.trimIndent()}""",
                "text/html", "utf-8")

        // With no image, the view is hidden so it leaves no empty space. Otherwise the image loads
        // with a placeholder and a cross-fade.
        if (readPassageData.mainImage.isNullOrEmpty())
            getmRootView().findViewById<ImageView>(R.id.passageIV).visibility = View.GONE
        else {
            getmRootView().findViewById<ImageView>(R.id.passageIV).visibility = View.VISIBLE
            Glide.with(baseActivity).load(readPassageData.mainImage?.trim())
                    .placeholder(baseActivity.getDrawable(R.drawable.image_load))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(getmRootView().findViewById<ImageView>(R.id.passageIV))

            // The listener is set again on each update, so a tap opens the image of the passage
            // shown now.
            getmRootView().findViewById<ImageView>(R.id.passageIV).setOnClickListener {
                showImage(readPassageData.mainImage?.trim())
            }
        }
    }

    /**
     * Read from dataList on each access.
     */
    private val defaultTitle: String
        get() = dataList[positionData].activityName

    // Marks the activity completed once every passage in it has been read.
    private fun checkStatusActivityStatus() {
        val readPassageList = dataList[positionData].readPassage
        if (isReadPassageCompleted(readPassageList)) {
            // Checking the flag first means updateActivityCompleted is sent only once for this
            // list.
            if (!dataList[positionData].activityCompleted) {
                dataList[positionData].activityCompleted = true
                readPassageViewModel.updateActivityCompleted(baseActivity,
                        dataList[positionData].courseLevelDayActivityID)
            }
        }
    }

    /**
     * Counts the passages whose isSeleted is "true" in any letter case. With 3 passages and 2
     * read, 2 != 3 gives false. An empty list gives 0 == 0, which is true.
     */
    private fun isReadPassageCompleted(readPassageList: ArrayList<ReadPassageData>): Boolean {
        var count = 0
        for (i in readPassageList.indices) {
            if (readPassageList[i].isSeleted.equals("true", ignoreCase = true)) ++count
        }
        return count == readPassageList.size
    }

    override fun apiSuccess(submittedPos: Int) {
        // Marks the submitted passage, even if another one is shown now.
        dataList[positionData].readPassage[submittedPos].isSeleted = "True"
        checkStatusActivityStatus()
        // The next-arrow animation is skipped on the last passage.
        if (readPassPosition != totalListsPos)
            startNextAnim()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the startTime set in setUp to report the time spent in the activity.
        endTime = System.currentTimeMillis()
        readPassageViewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(), startTime, endTime)
    }

    companion object {

        val TAG: String = ReadPassageFragment::class.java.simpleName

        /**
         * Stores the activity index under ACT_POS, where setUp reads it back.
         */
        fun newInstance(position: Int): ReadPassageFragment {
            val fragment = ReadPassageFragment()
            val args = Bundle()
            args.putInt(BaseFragment.ACT_POS, position)
            fragment.arguments = args
            return fragment
        }
    }
}
