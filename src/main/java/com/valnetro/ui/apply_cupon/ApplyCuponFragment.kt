package com.valnetro.ui.apply_cupon

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.data.model.api.response.CuponeListResponse
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_apply_cupon.view.*
import javax.inject.Inject

/**
 * Lists the coupons and applies a tapped or typed code to the cart through the shared
 * MainViewModel; a success goes back to the cart.
 */
class ApplyCuponFragment : BaseFragment<ApplyCuponViewModel>(), ApplyCuponNavigator {

    /**
     * One factory builds both this fragment's view model and the activity-scoped MainViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var applyCuponViewModel: ApplyCuponViewModel
    private lateinit var mainViewModel: MainViewModel

    override fun getLayoutId() = R.layout.fragment_apply_cupon

    override fun getViewModel() = applyCuponViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        applyCuponViewModel.navigator = this
    }

    override fun setUpViewModel() {
        applyCuponViewModel = ViewModelProviders.of(this, viewModelFactory)[ApplyCuponViewModel::class.java]
    }

    override fun setUp() {
        setBackButton(getmRootView().backButton)
        // This is scoped to the activity, so the coupon state and goBack are shared beyond this
        // screen. With no activity, mainViewModel stays unset and the next line throws.
        activity?.let { mainViewModel = ViewModelProviders.of(it, viewModelFactory)[MainViewModel::class.java] }
        // An error left from an earlier visit is not shown again.
        mainViewModel.cuponErrorString.value = null

        // A typed code gets its failure inline, under the field.
        getmRootView().applyCuponBtn.setOnClickListener {
            mainViewModel.applyCupon(baseActivity, getmRootView().cuponET.text.toString(), false)
        }
        // The observer is tied to this fragment; a null value clears the field's error.
        mainViewModel.cuponErrorString.observe(this, Observer {
            getmRootView().cuponLT.error = it
        })
        // Reset after handling, so the next visit does not close at once.
        mainViewModel.goBack.observe(this, Observer {
            if (it) {
                mainViewModel.goBack.value = false
                getmRootView().findNavController().popBackStack()
            }
        })

        // The list arrives through cuponListFetched, which gives each item an apply action.
        applyCuponViewModel.getCuponList(baseActivity)
    }

    // A list item's apply button reports its failure in a snackbar.
    override fun cuponListFetched(list: List<CuponeListResponse.Data>) {
        getmRootView().cuponRV.adapter = CuponListAdapter(list, baseActivity) {
            mainViewModel.applyCupon(baseActivity, it, true)
        }
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 100, RESULT_OK reloads the list and any other result leaves this screen.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                applyCuponViewModel.getCuponList(baseActivity)
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
