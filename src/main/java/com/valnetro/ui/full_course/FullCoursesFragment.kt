/*
 * The fragment gets its view model from ViewModelFactory, becomes its navigator and observes
 * currentRVData to fill a CourseListAdapter. It then asks for the courses of the type passed in
 * its arguments. Load failures reach errorAction, and the error screen's result either repeats the
 * same request or pops this screen.
 */
package com.valnetro.ui.full_course

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_full_courses.view.*
import javax.inject.Inject

/*
 * Class Name       - FullCoursesFragment
 * Type             - Fragment
 * Description      - One tab of FullCourseContainer: the courses of the "courseType" banner tag
 */
class FullCoursesFragment : BaseFragment<FullCoursesViewmodel>(), FullCoursesNavigator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * lateinit, so setUpViewModel must run before setNavigator, getViewModel or setUp touch it.
     */
    private lateinit var fullCoursesViewmodel: FullCoursesViewmodel

    override fun getLayoutId() = R.layout.fragment_full_courses

    override fun getViewModel() = fullCoursesViewmodel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        fullCoursesViewmodel.navigator = this
    }

    override fun setUpViewModel() {
        fullCoursesViewmodel = ViewModelProviders.of(this, viewModelFactory)[FullCoursesViewmodel::class.java]
    }

    override fun setUp() {
        // A tap opens the course, as from home.
        val courseListAdapter = CourseListAdapter(baseActivity, getmRootView().courseRV) {
            val navController = getmRootView().findNavController()
            // The destination check stops a fast double tap from pushing courseFragment twice.
            if (navController.currentDestination?.id != R.id.courseFragment)
                // The course ID is sent as a string under course_key, with the name under
                // course_name.
                navController.navigate(
                    R.id.courseFragment,
                    bundleOf("course_key" to it.courseID.toString(), "course_name" to it.courseName)
                )
        }
        getmRootView().courseRV.adapter = courseListAdapter
        // Observed with the fragment as lifecycle owner, so the adapter gets updates only while
        // the fragment is at least started.
        fullCoursesViewmodel.currentRVData.observe(this, Observer { courseListAdapter.setContent(it) })
        getCourseList()
    }

    private fun getCourseList() {
        // A missing courseType argument falls back to an empty string.
        fullCoursesViewmodel.getCourseList(baseActivity, arguments?.getString("courseType") ?: "")
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 100, RESULT_OK reloads the list and any other result leaves the course list.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                getCourseList()
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
