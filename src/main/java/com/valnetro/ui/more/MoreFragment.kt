/*
 * A static menu: setUp binds four text views to navigate, which moves to the matching destination
 * only while moreFragment is current. Its view model comes from ViewModelFactory and issues no
 * requests.
 */
package com.valnetro.ui.more

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_more.view.*
import javax.inject.Inject

/**
 * Links to the screens that have no other entry: payment history, recent activities,
 * notifications and about.
 */
class MoreFragment : BaseFragment<MoreViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var moreViewModel: MoreViewModel

    override fun getLayoutId() = R.layout.fragment_more

    override fun getViewModel() = moreViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setUpViewModel() {
        // Needs viewModelFactory, so performDependencyInjection must have run first; the model is
        // scoped to this fragment.
        moreViewModel = ViewModelProviders.of(this, viewModelFactory)[MoreViewModel::class.java]
    }

    override fun setUp() {
        with(getmRootView()) {
            paymentHistoryTV.setOnClickListener { navigate(R.id.paymentHistoryFragment) }
            recentActivityTV.setOnClickListener { navigate(R.id.recentActivityFragment) }
            notificationTV.setOnClickListener { navigate(R.id.notificationFragment) }
            aboutTV.setOnClickListener { navigate(R.id.aboutFragment) }
        }
    }

    // Only from this destination, so a double tap does not navigate twice.
    private fun navigate(destination: Int) {
        val navController = getmRootView().findNavController()
        if (navController.currentDestination?.id == R.id.moreFragment) navController.navigate(destination)
    }
}
