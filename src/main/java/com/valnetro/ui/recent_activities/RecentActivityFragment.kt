/*
 * Screen that fetches the recent activity list through its view model and shows it in a
 * RecyclerView. The base fragment drives the hooks below. The view model is built in
 * setUpViewModel and is given this fragment as its navigator, so it can call back
 * recentListFetched on success or errorAction on failure. The error page returns its result here:
 * a retry fetches again, and any other result leaves the screen.
 */
package com.valnetro.ui.recent_activities

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.valnetro.R
import com.valnetro.data.model.api.response.RecentActivityResponse
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.recent_activity_fragment.view.*

import javax.inject.Inject

class RecentActivityFragment: BaseFragment<RecentActivityViewModel>(), RecentActivityNavigator{

     @Inject
      lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set only by setUpViewModel; getViewModel, setNavigator and setUp read it and would throw
     * UninitializedPropertyAccessException if they ran first.
     */
    private lateinit var recentActivityViewModel: RecentActivityViewModel
    override fun getLayoutId(): Int = R.layout.recent_activity_fragment

    override fun getViewModel(): RecentActivityViewModel {
        return recentActivityViewModel
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        recentActivityViewModel.navigator = this
    }

    override fun setUpViewModel() {
        recentActivityViewModel = ViewModelProviders.of(this, viewModelFactory).get(RecentActivityViewModel::class.java)
    }

    override fun setUp() {
        recentActivityViewModel.getRecentList(baseActivity)
    }

    /**
     * Each call swaps in a new adapter but adds another divider decoration to the same
     * RecyclerView.
     */
    override fun recentListFetched(recentActivty: List<RecentActivityResponse.RecentActivty>) {
        mRootView.recentRV.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL))
            adapter = RecentActivityAdapter(baseActivity, recentActivty)
        }
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ErrorActivity.RETRY_ON_ACTIVITY -> when (resultCode) {
                Activity.RESULT_OK -> {
                    recentActivityViewModel.getRecentList(baseActivity)
                }
                else -> {
                    // Any result other than RESULT_OK from the error page, including a cancel,
                    // pops this screen off the navigation back stack.
                    mRootView.findNavController().popBackStack() }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
