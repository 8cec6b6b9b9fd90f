/*
 * The fragment builds its view model through ViewModelFactory, registers as its navigator and asks
 * for the history in setUp. The view model answers through bindData or emptyData, and each of
 * these shows one of the list and the no-history text and hides the other. Failures go to
 * errorAction, and the error screen's result either retries or leaves.
 */
package com.valnetro.ui.payment_history

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.data.model.api.response.PaymentHistoryResponse
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_payment_history.view.*
import javax.inject.Inject

/**
 * Lists the orders with their purchased courses, or says there are none.
 */
class PaymentHistoryFragment : BaseFragment<PaymentHistoryViewModel>(), PaymentHistoryNavigator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * lateinit and set in setUpViewModel, so setNavigator and setUp must come after it.
     */
    private lateinit var paymentHistoryViewModel: PaymentHistoryViewModel

    override fun getLayoutId() = R.layout.fragment_payment_history

    override fun getViewModel() = paymentHistoryViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        paymentHistoryViewModel.navigator = this
    }

    override fun setUpViewModel() {
        paymentHistoryViewModel = ViewModelProviders.of(this, viewModelFactory)[PaymentHistoryViewModel::class.java]
    }

    override fun setUp() {
        paymentHistoryViewModel.fetchHistory(baseActivity)
    }

    override fun bindData(data: MutableList<PaymentHistoryResponse.Data>) {
        // Both views are set on each call, since a retry may follow an earlier emptyData.
        getmRootView().noHistoryTV.visibility = View.GONE
        getmRootView().paymentHistoryRV.visibility = View.VISIBLE
        // A new adapter is made on each call, so a refetch after a retry shows only the new data.
        getmRootView().paymentHistoryRV.adapter = PaymentHistoryAdapter(baseActivity).apply { setListContent(data) }
    }

    override fun emptyData() {
        getmRootView().paymentHistoryRV.visibility = View.GONE
        getmRootView().noHistoryTV.visibility = View.VISIBLE
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 100, RESULT_OK reloads the history and any other result leaves this screen.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                paymentHistoryViewModel.fetchHistory(baseActivity)
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
