/*
 * Shows a course's levels as a horizontal tab list, with the days of one level below it. setUp
 * reads the course id and name from the arguments, sets up both lists and their observers on
 * CourseViewModel, and loads days with levelId "-1". When currentPos changes, its observer
 * replaces levelId with the level at that position. A tab tap stores its level and loads again,
 * while day taps open CourseActivity or the course details and a day's progress icon opens its
 * progress screen. Each screen receives levelId as it stands at the moment of the tap.
 */
package com.valnetro.ui.dayactivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnetro.R
import com.valnetro.data.model.api.model.DayActivity
import com.valnetro.data.model.api.model.LevelList
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.courseactivity.CourseActivity
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_course.view.*
import javax.inject.Inject

/**
 * Levels of a course as tabs and the days of the chosen level; a free day opens its activities,
 * a locked one the course details to buy it.
 */
class CourseFragment : BaseFragment<CourseViewModel>(), CourseNavigator, ItemClickListeners, OnItemSelectListner {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var levelListAdapter: LevelListAdapter
    private lateinit var activityListAdapter: ActivityListAdapter
    private var courseId: String? = null
    // "-1" asks for the level list with the default level's days
    private var levelId = "-1"

    override fun getLayoutId() = R.layout.fragment_course

    override fun getViewModel() = courseViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setUpViewModel() {
        courseViewModel = ViewModelProviders.of(this, viewModelFactory)[CourseViewModel::class.java]
    }

    override fun setNavigator() {
        courseViewModel.navigator = this
    }

    override fun setUp() {
        courseId = arguments?.getString("course_key")
        // The name goes through the view model's courseName, whose observer sets the title.
        courseViewModel.courseName.value = arguments?.getString("course_name")
        with(getmRootView()) {
            setBackButton(backButton)
            val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
            levelRV.layoutManager = layoutManager
            levelListAdapter = LevelListAdapter(baseActivity, levelRV, layoutManager, levelRV.width)
            levelListAdapter.setOnlclickListener(this@CourseFragment)
            levelRV.adapter = levelListAdapter
            // The progress icon of a day opens its progress
            activityListAdapter = ActivityListAdapter { dayId, dayName, isFree ->
                navigate(R.id.dayProgressFragment, bundleOf("dayId" to dayId, "levelId" to levelId,
                        "coursrId" to courseId, "dayName" to dayName, "isFree" to isFree))
            }
            activityListAdapter.setOnclickListener(this@CourseFragment)
            dayRV.adapter = activityListAdapter
        }
        courseViewModel.courseName.observe(this, Observer { getmRootView().courseTitle.text = it })
        courseViewModel.levelList.observe(this, Observer { levelListAdapter.updateList(it) })
        courseViewModel.currentPos.observe(this, Observer { pos ->
            levelListAdapter.onClicked(pos)
            // Needs levelList to hold an entry at pos by the time currentPos changes. Example:
            // levels [7, 9] with pos 1 give levelId "9".
            levelId = courseViewModel.levelList.value!![pos].levelID.toString()
        })
        courseViewModel.dayList.observe(this, Observer { activityListAdapter.updateList(it) })
        loadDays()
    }

    private fun loadDays() {
        // Asks for the days of courseId and levelId; the trailing lambda is empty, so nothing more
        // is done here when it runs.
        courseViewModel.courseDetailListApi(baseActivity, courseId, levelId) {}
    }

    override fun onItemClick(view: View, position: Int, levelList: LevelList) {
        // levelId is set before the request so that both the request and later day taps use the
        // tapped level.
        levelId = levelList.levelID.toString()
        loadDays()
    }

    override fun onItemClicked(position: Int, dayId: String, dayName: String, dayActivity: DayActivity) {
        // A free day opens its activities with the current levelId; a locked one sends only the
        // course id to the details screen.
        if (dayActivity.isFree)
            startActivity(CourseActivity.newIntent(baseActivity, dayId, courseId, dayName, levelId))
        else
            navigate(R.id.courseDetailsFragment, bundleOf("course_key" to courseId))
    }

    // Only from this destination, so a double tap does not navigate twice.
    private fun navigate(destination: Int, args: Bundle) {
        val navController = getmRootView().findNavController()
        if (navController.currentDestination?.id == R.id.courseFragment) navController.navigate(destination, args)
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            // Retry asks again for the same course and level; any other result leaves this screen.
            if (resultCode == Activity.RESULT_OK) loadDays() else getmRootView().findNavController().popBackStack()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
