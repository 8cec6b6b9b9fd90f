/*
 * Shows one day's progress as two lists, finished and pending activities, fetched through
 * DayProgressViewModel. setUp reads the day, level and course ids from the arguments and asks the
 * view model for progress. The view model answers through DayProgressNavigator: dataFetched fills
 * the screen, and errorAction opens the error page. When the error page returns a retry result,
 * onActivityResult repeats the same request; any other result leaves the screen. The bottom button
 * starts the day's activities only when some are pending and the day is free; otherwise it closes
 * the screen.
 */
package com.valnetro.ui.day_progress

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.request.ActivityProgressRequest
import com.valnetro.data.model.api.response.ActivityProgrssresponse
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.courseactivity.CourseActivity
import com.valnetro.ui.day_completed.ActivityCompletedAdapter
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class DayProgressFragment : BaseFragment<DayProgressViewModel>(), DayProgressNavigator {
    /**
     * This is assigned in getViewModel, which setNavigator relies on, so getViewModel must run
     * before setNavigator.
     */
    lateinit var dayProgressViewModel: DayProgressViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var dayId: String
    private lateinit var levelId: String
    private lateinit var coursrId: String
    private lateinit var dayName: String
    /**
     * This is overwritten in setUp, where a missing "isFree" argument reads as false.
     */
    private  var isFree:Boolean=true
    override fun getViewModel(): DayProgressViewModel {
        dayProgressViewModel = ViewModelProviders.of(this, viewModelFactory).get(DayProgressViewModel::class.java)
        return dayProgressViewModel
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        dayProgressViewModel.setNavigator(this)
    }

    override fun setUp() {
        // getString gives null for a missing key, and toString turns that into "null". The toInt
        // calls below then throw NumberFormatException, so all three ids must be passed as numeric
        // strings.
        dayId = requireArguments().getString("dayId").toString()
        levelId = requireArguments().getString("levelId").toString()
        coursrId = requireArguments().getString("coursrId").toString()
        dayName = requireArguments().getString("dayName").toString()
        isFree = requireArguments().getBoolean("isFree")
        dayProgressViewModel.dayProgress(baseActivity, ActivityProgressRequest(coursrId.toInt(),dayId.toInt(),levelId.toInt()))
        getmRootView().findViewById<FloatingActionButton>(R.id.closeIV).setOnClickListener {
            // Popping the back stack returns to the previous destination in the navigation graph.
            findNavController().popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results from the error page are handled here; other request codes just go on to the
        // superclass.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                // The retry rebuilds the request from the same stored ids, so it asks for exactly
                // the same day again.
                dayProgressViewModel.dayProgress(baseActivity, ActivityProgressRequest(coursrId.toInt(),dayId.toInt(),levelId.toInt()))
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.day_progress_fragment
    }

    override fun dataFetched(progressResponse: ActivityProgrssresponse) {
        // The card stays hidden until data arrives, so it stays hidden on error.
        getmRootView().findViewById<ConstraintLayout>(R.id.containerCard).visibility=View.VISIBLE
        if (progressResponse.activitiesCompleted.isNotEmpty()) {
            // Headers are only ever made visible here, never hidden, so an empty list relies on
            // the layout's default visibility.
            getmRootView().findViewById<TextView>(R.id.completedHEADTV).visibility=View.VISIBLE
        }


        if (progressResponse.activitiesPending.isNotEmpty()) {
            getmRootView().findViewById<TextView>(R.id.inCompletedHEADTV).visibility=View.VISIBLE
            // For a free day the button keeps its layout text and opens CourseActivity for this
            // day. For a day that is not free, the button turns into Close.
            if (isFree)
            {
                getmRootView().findViewById<TextView>(R.id.bottomButton).setOnClickListener {
                    startActivity(CourseActivity.newIntent(baseActivity,dayId,coursrId,dayName,levelId))
                }
            }
            else
            {
                setBottomButtonAsClose()
            }
        }
        else{
            // With nothing pending there is nothing to start, so the button only closes the
            // screen.
            setBottomButtonAsClose()
        }
        getmRootView().findViewById<RecyclerView>(R.id.completedRV).setHasFixedSize(true)
        // The completed list reuses the day_completed adapter, so its rows show the "Completed on"
        // date whenever it is not blank.
        getmRootView().findViewById<RecyclerView>(R.id.completedRV).adapter=ActivityCompletedAdapter( progressResponse.activitiesCompleted)
        getmRootView().findViewById<RecyclerView>(R.id.inCompletedRV).setHasFixedSize(true)
        getmRootView().findViewById<RecyclerView>(R.id.inCompletedRV).adapter=ActivityPendingAdapter( progressResponse.activitiesPending)
    }

    private fun setBottomButtonAsClose()
    {
        // This replaces both the text and the click action, so the button no longer launches
        // CourseActivity.
        getmRootView().findViewById<TextView>(R.id.bottomButton).text="Close"
        getmRootView().findViewById<TextView>(R.id.bottomButton).setOnClickListener {
            getmRootView().findNavController().popBackStack()
        }
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        // showErrorPage comes from BaseFragment. The retry result it leads to is handled in
        // onActivityResult through ErrorActivity.RETRY_ON_ACTIVITY.
        showErrorPage(errorTypes, baseActivity)
    }
}
