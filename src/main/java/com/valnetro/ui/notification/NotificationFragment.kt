/*
 * Hosts the notification list screen. It builds the adapter, asks the view model to load
 * notifications, and switches between the list and an empty-state view whenever the LiveData
 * changes. Row taps lead to cart, course details or course screens depending on the notification
 * type. Load failures arrive through errorAction and open an error page, whose result either
 * retries the load or leaves the screen. setNavigator, getViewModel and setUp all read the
 * lateinit notificationViewmodel, so setUpViewModel has to run before them.
 */
package com.valnetro.ui.notification

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes

import kotlinx.android.synthetic.main.fragment_notification.view.*

import javax.inject.Inject

class NotificationFragment : BaseFragment<NotificationViewmodel>(), NotificationNavigator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var notificationViewmodel: NotificationViewmodel
    lateinit var notificationAdapter: NotificationAdapter
    private var mainViewModel: MainViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_notification
    }

    override fun getViewModel(): NotificationViewmodel {
        return notificationViewmodel
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        this.notificationViewmodel.setNavigator(this)
    }

    override fun setUpViewModel() {
        notificationViewmodel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewmodel::class.java)
    }

    override fun setUp() {
        setBackButton(mRootView.backButton)
        // Using the activity as owner gives the activity-scoped MainViewModel, and the field stays
        // null when no activity is attached.
        activity?.let { mainViewModel = ViewModelProviders.of(it, viewModelFactory).get(MainViewModel::class.java) }
        // Tells RecyclerView that content changes never alter its own size, so it can skip
        // measuring itself again.
        mRootView.notificationRv.setHasFixedSize(true)
        mRootView.notificationRv.addItemDecoration(DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL))
        notificationAdapter = NotificationAdapter(baseActivity) {
            val currentDestination = mRootView.notificationRv.findNavController().currentDestination
            // Navigate only while this fragment is still the current destination
            if (currentDestination?.id == R.id.notificationFragment) {
                // Type 2 opens the cart, type 3 opens course details, and type 4 opens the course
                // screen with the course name added. Any other type is ignored. courseID travels
                // as a string under "course_key".
                when (it.notificationType) {
                    2 -> mRootView.findNavController().navigate(R.id.cartFragment)
                    3 -> mRootView.findNavController().navigate(
                        R.id.courseDetailsFragment,
                        bundleOf("course_key" to it.courseID.toString())
                    )
                    4 -> mRootView.findNavController().navigate(
                        R.id.courseFragment,
                        bundleOf(
                            "course_key" to it.courseID.toString(),
                            "course_name" to it.courseName
                        )
                    )
                }
            }
        }
        mRootView.notificationRv.adapter = notificationAdapter
        // The request starts before the observer is attached, but LiveData still delivers the
        // value set later, and a value already present would be delivered as soon as observing
        // begins.
        notificationViewmodel.getNotificationList(baseActivity)

        notificationViewmodel.notificationList.observe(viewLifecycleOwner, Observer { list ->
            if (list.isNullOrEmpty()) {
                mRootView.notificationRv.visibility = View.GONE
                mRootView.noNotification.visibility = View.VISIBLE
            } else {
                notificationAdapter.setListContent(list)
                mRootView.notificationRv.visibility = View.VISIBLE
                mRootView.noNotification.visibility = View.GONE
            }
        })
    }

    /**
     * The view model calls this both when the request errors and when the response is judged
     * unsuccessful.
     */
    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the error page's result is handled here. RESULT_OK reloads the list, and any other
        // result pops this fragment off the back stack.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                notificationViewmodel.getNotificationList(baseActivity)
            } else {
                mRootView.findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
