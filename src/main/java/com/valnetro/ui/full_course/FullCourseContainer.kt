/*
 * Hosts a tabbed pager of course categories whose tabs come from a banner list fetched on entry.
 * The view model is built from the injected factory and given this fragment as navigator, then
 * setUp asks it for the banner list; setPager builds the pages from the response and opens the tab
 * asked for in the arguments. Failures show an error screen, and returning from it either fetches
 * again or leaves this screen.
 */
package com.valnetro.ui.full_course

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.valnetro.R
import com.valnetro.data.model.api.response.BannerListResponse
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

import javax.inject.Inject

class FullCourseContainer: BaseFragment<FullCourseContainerViewModel>(), FullCourseContainerNavigator {
    private lateinit var fullCourseContainerViewModel: FullCourseContainerViewModel
    private var mContext: Context? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getViewModel(): FullCourseContainerViewModel =  fullCourseContainerViewModel

    override fun getLayoutId(): Int = R.layout.fragment_full_course_container

    override fun performDependencyInjection() {

        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        viewModel.setNavigator(this)
    }


    override fun setUpViewModel() {

        fullCourseContainerViewModel = ViewModelProviders.of(this, viewModelFactory).get(FullCourseContainerViewModel::class.java)

    }


    private lateinit var courseCollectionAdapter: CourseCollectionAdapter
    private lateinit var viewPager: ViewPager
    private var tagToPoint = ""
    private var names = ArrayList<String>()
    private var tags = ArrayList<String>()

    override fun setUp() {

        // The tab to open; without a courseType argument it falls back to "MyC".
        tagToPoint = arguments?.getString("courseType")?:"MyC"

        setBackButton(getmRootView().findViewById<ImageView>(R.id.backButton))


        viewModel.getBannerList(baseActivity)

    }

    override fun setPager(bannerListResponse: BannerListResponse) {

        // The lists come from the response and replace those of any earlier call.
        names = bannerListResponse.bannerName
        tags = bannerListResponse.bannerTag


        // The container is shown only once banner data has arrived.
        getmRootView().findViewById<LinearLayout>(R.id.fullCourseContainer).visibility = View.VISIBLE
        // The pages are held by childFragmentManager, so they live and go with this screen.
        courseCollectionAdapter = CourseCollectionAdapter(childFragmentManager, tags, names)
        viewPager = getmRootView().findViewById(R.id.pager)
        viewPager.adapter = courseCollectionAdapter

        val tabLayout = getmRootView().findViewById<TabLayout>(R.id.tab_layout)
        // Called after the adapter is set, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)

        // indexOf gives -1 when the asked-for tag is not among the banner tags.
        viewPager.currentItem = tags.indexOf(tagToPoint)


    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY){
            // OK from the error screen retries the fetch; any other result leaves this screen by
            // popping the back stack.
            if (resultCode == Activity.RESULT_OK){
                viewModel.getBannerList(baseActivity)

            }else{
                findNavController().popBackStack()
            }


        }

        super.onActivityResult(requestCode, resultCode, data)
    }

}
