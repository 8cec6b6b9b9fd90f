/*
 * Shows the result of a payment as success or failure. The image, headline, colour, description
 * and button are all chosen from the boolean passed in arguments under PAYMENT_STATUS. On success,
 * both the view model's five-second timer and the button lead to createANewInstance, which starts
 * MainActivity and finishes the hosting activity. On failure, the button pops the navigation back
 * stack so the user can retry.
 */
package com.valnetro.ui.payment_status

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.checkout.PaymentActivity
import com.valnetro.ui.main.MainActivity
import kotlinx.android.synthetic.main.fragment_payment_status.view.*
import javax.inject.Inject

class PaymentStatusFragment : BaseFragment<PaymentStatusViewModel>(), PaymentStatusNavigator {

    lateinit var paymentStatusViewModel: PaymentStatusViewModel
    /**
     * Set in onAttach and used for every string lookup, so updateUI must run only after the
     * fragment is attached.
     */
    private lateinit var mContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var paymentStatus: Boolean = true

    companion object {
        const val PAYMENT_STATUS="PS"
    }


    override fun getViewModel(): PaymentStatusViewModel {
        return paymentStatusViewModel
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_status
    }

    override fun setNavigator() {
        paymentStatusViewModel.setNavigator(this)
    }

    override fun setUpViewModel() {
        paymentStatusViewModel = ViewModelProviders.of(
            this, viewModelFactory
        ).get(PaymentStatusViewModel::class.java)
    }

    override fun setUp() {
        // If arguments is null, the !! throws; a bundle without the key yields false and shows the
        // failure screen.
        paymentStatus= arguments?.getBoolean(PAYMENT_STATUS)!!
        updateUI(paymentStatus)
    }

    private fun updateUI(ps: Boolean) {
        getmRootView().apply {
            //startDelayAutoNavigation

            if (ps) paymentStatusViewModel.startDelay { createANewInstance() }
            paymentImage.setImageResource(
                if (ps) R.drawable.payment_success_img else R.drawable.payment_failure_img
            )
            paymentStatusTV.text = mContext.getString(
                if (ps) R.string.success else R.string.oh_no
            )
            paymentStatusTV.setTextColor(
                Color.parseColor(
                    when (ps) {
                        true -> "#26B52B"
                        false -> "#F63333"
                    }
                )
            )
            // A GLOBAL_DISABLED flag in the arguments replaces the description for both outcomes,
            // while the image, headline and button still follow ps.
            if (arguments?.getBoolean(PaymentActivity.GLOBAL_DISABLED) == true) paymentStatusDescTV.text =
                mContext.getString(R.string.global_disabled_warn)
            else paymentStatusDescTV.text = mContext.getString(
                if (ps) R.string.payment_success_text_desc else R.string.something_wrong
            )

            btn.text = mContext.getString(
                if (ps) R.string.start_study else R.string.retry
            )
            btn.setOnClickListener {
                if (ps) createANewInstance() else getmRootView().findNavController().popBackStack()
            }
        }
    }

    private fun createANewInstance() {
        startActivity(MainActivity.newIntent(mContext))
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }
}
