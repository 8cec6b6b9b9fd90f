/*
 * Shows the home screen as a list of course sections and routes the user onward from it. setUp
 * gets the activity-scoped MainViewModel and asks HomeViewModel to load data. HomeViewModel
 * answers through the HomeNavigator callbacks: setHomedata fills the recycler view and errorAction
 * shows the error page. Item clicks arrive through ItemClickListener and navigate with bundled
 * arguments. MainViewModel carries shared state both ways, with a refreshHome flag read in
 * onResume and the cart count written after loading.
 */
package com.valnetro.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_home.view.*
import javax.inject.Inject

class HomeFragment : BaseFragment<HomeViewModel>(), HomeNavigator,
    ItemClickListener {


    @Inject
    lateinit var homeViewModel: HomeViewModel

    /**
     * Assigned only in setUp, and only when the fragment has an activity, so onResume and
     * setHomedata rely on setUp having run first.
     */
    private lateinit var mainViewModel: MainViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    override fun getViewModel() = homeViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)

    }

    override fun getLayoutId()= R.layout.fragment_home


    override fun onResume() {

        super.onResume()
        // The flag is cleared before fetching, so one refresh request causes one reload rather
        // than one per resume.
        if(mainViewModel.refreshHome){
            mainViewModel.refreshHome = false
            homeViewModel.fetchHome(baseActivity)
        }

    }

    override fun setNavigator() {
        homeViewModel.setNavigator(this)


    }

    override fun setUp() {

        activity?. let {
            // Scoped to the host activity, so other fragments of that activity get this same
            // instance and share refreshHome and cartCount with it.
            mainViewModel = ViewModelProviders.of(it, viewModelFactory)
                .get(MainViewModel::class.java)

        }
        homeViewModel.fetchHome(baseActivity)
        getmRootView().home_recycler_view.addItemDecoration(HomeItemDeceration())

    }



    override fun setHomedata(
        courseList:
        MutableList<HomePageResponse.Data>, cartCount: Int,

    ) {






          mainViewModel.checkLogin()
        getmRootView().home_recycler_view.apply {
            visibility=View.VISIBLE
            setHasFixedSize(true)
            adapter = HomeDataAdapter(courseList, baseActivity, this@HomeFragment)
        }
        // Written to the shared MainViewModel so code outside this fragment can show the cart
        // count.
        mainViewModel.cartCount.value = cartCount

    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun viewAllecentActivity() {
        findNavController().navigate(R.id.recentActivityFragment)

    }

    override fun clickOnSeeMore(courseType: String?) {
        val bundle = bundleOf("courseType" to courseType)
        // Navigating only while home is still the current destination stops a quick second tap
        // from firing the action again from the course list, where that action is not defined.
        if(getmRootView().findNavController().currentDestination?.id==R.id.homeFragment)
        getmRootView().findNavController().navigate(R.id.action_homeFragment_to_courseListFragment, bundle)
    }

    override fun onCourseClick(courseId: Int?, courseName: String?) {
        // courseId is turned into a string, so a null id is passed as the text "null".
        val bundle = bundleOf("course_key" to courseId.toString(),"course_name" to courseName)
        facebookLogTrigger(bundle)
      if(getmRootView().findNavController().currentDestination?.id==R.id.homeFragment)
        getmRootView().findNavController().navigate(R.id.courseFragment, bundle)
    }

    override fun onFragmentBackPressed() {
        baseActivity.onBackPresses()
    }
    fun facebookLogTrigger(arguments: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A retry from ErrorActivity reloads the home data, and any other result closes the host
        // activity.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                homeViewModel.fetchHome(baseActivity)
            } else {
                baseActivity.finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
        val TAG = HomeFragment:: class.java.simpleName
        val colorList=listOf("#F9DEBF","#FFD2C5","#FFC2C2")
    }

}
