/*
 * Shows the cart held by the activity-shared MainViewModel and runs checkout from it. setUp wires
 * the list, the coupon buttons, the currency spinner and the checkout button. It then registers
 * observers on MainViewModel's cart, totals, coupon, currency and address values and on
 * CartViewmodel's two navigation flags, and last calls getCart. One-shot values (error status,
 * gotoPayment, gotoUpdateAddress, addressAdded) are reset inside their observers before acting, so
 * a value delivered again when the fragment restarts is not acted on twice. Payment runs in
 * PaymentActivity, and its result comes back through onActivityResult.
 */
package com.valnetro.ui.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.checkout.PaymentActivity
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.ui.main.MainViewModel
import com.valnetro.ui.payment_status.PaymentStatusFragment
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_cart.view.*
import javax.inject.Inject

/**
 * Cart of the activity-scoped MainViewModel: lines, currency, coupon and totals; checkout sends a
 * guest to the login pop-up and a signed-in user through the address (when needed) to payment.
 */
class CartFragment : BaseFragment<CartViewmodel>(), CartNavigator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var cartViewmodel: CartViewmodel
    private lateinit var mainViewModel: MainViewModel
    private lateinit var cartItemAdapter: CartItemAdapter
    /**
     * Country ids in spinner order, plus the id of the selected one as a string; currencyData's
     * observer is the only code that replaces them.
     */
    private var countryIds = arrayListOf<Int>()
    private var countryId = ""

    override fun getLayoutId() = R.layout.fragment_cart

    override fun getViewModel() = cartViewmodel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        cartViewmodel.navigator = this
    }

    override fun setUpViewModel() {
        cartViewmodel = ViewModelProviders.of(this, viewModelFactory)[CartViewmodel::class.java]
    }

    /**
     * Observers are tied to the fragment, not its view, because setUp runs once per instance and
     * the values set while the coupon or address screen is on top must still arrive.
     */
    override fun setUp() {
        setBackButton(getmRootView().backButton)
        // Taken from the hosting activity's store, so the same instance outlives this fragment and
        // is shared with any screen of that activity that asks for it the same way.
        activity?.let { mainViewModel = ViewModelProviders.of(it, viewModelFactory)[MainViewModel::class.java] }
        // A delete sends the row position, its cart id and data, with the applied coupon code or
        // an empty string when none is applied.
        cartItemAdapter = CartItemAdapter(baseActivity) { pos, cartId, data ->
            mainViewModel.deleteFromCart(baseActivity, pos, cartId, mainViewModel.couponCode.value ?: "", data)
        }
        with(getmRootView()) {
            cartRV.adapter = cartItemAdapter
            applyCuponBtn.setOnClickListener { navigate(R.id.applyCuponFragment) }
            removeCuponBtn.setOnClickListener { mainViewModel.removeCupon(baseActivity) }
            checkoutBtn.setOnClickListener {
                // Sign-in is checked first, so a guest gets the login pop-up even when an address
                // is missing; only a signed-in user reaches the address fetch or payment.
                when {
                    !cartViewmodel.checkSignedOrnot() -> navigate(R.id.action_global_registerpopup)
                    mainViewModel.isAddressNeeded -> cartViewmodel.getAddress(baseActivity)
                    else -> gotoPayment()
                }
            }
            // Also called for the selection made in code; only a different country is sent.
            currencySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Example: ids [1, 4, 9] with countryId "4". The setSelection(1) made by the
                    // currencyData observer arrives here with 4 and sends nothing, while a user
                    // pick of position 2 sends 9. countryId stays "4" until currencyData emits
                    // again.
                    if (countryIds[position].toString() != countryId) cartViewmodel.updateCurrency(baseActivity, countryIds[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        mainViewModel.cartData.observe(this, Observer { resource ->
            resource.data?.let {
                cartItemAdapter.updateContent(it.data)
                getmRootView().emptyCartTV.visibility = if (it.data.isEmpty()) View.VISIBLE else View.GONE
                getmRootView().checkoutContainer.visibility = if (it.data.isEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Cleared once shown, so a later visit does not open the error page again.
        mainViewModel.cartErrorStatus.observe(this, Observer {
            // Writing null below delivers again to this observer, and this check skips that
            // delivery.
            if (it != null) {
                mainViewModel.cartErrorStatus.value = null
                errorAction(it)
            }
        })
        mainViewModel.amountToPay.observe(this, Observer {
            getmRootView().totalTV.text = getString(R.string.shop_total, it ?: "")
        })
        mainViewModel.subTotal.observe(this, Observer {
            getmRootView().subTotalTV.text = getString(R.string.shop_sub_total, it ?: "")
        })
        // Sub total and saving show only while a coupon lowers the amount.
        mainViewModel.saved.observe(this, Observer {
            val visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            getmRootView().subTotalTV.visibility = visibility
            getmRootView().savedTV.visibility = visibility
            getmRootView().savedTV.text = getString(R.string.shop_saved, it ?: "")
        })
        mainViewModel.couponNo.observe(this, Observer {
            // A null value shows as 0 in the apply button's label.
            getmRootView().applyCuponBtn.text = getString(R.string.shop_apply_cupon, it ?: 0)
        })
        mainViewModel.couponCode.observe(this, Observer {
            // A null code means no coupon, so the apply button shows and the coupon row hides; any
            // non-null code, even an empty one, shows the row instead.
            getmRootView().applyCuponBtn.visibility = if (it == null) View.VISIBLE else View.GONE
            getmRootView().cuponContainer.visibility = if (it == null) View.GONE else View.VISIBLE
            getmRootView().cuponCodeTV.text = getString(R.string.shop_cupon_applied, it ?: "")
        })
        // The triple holds spinner labels, their country ids in the same order and the selected id
        // as a string. countryIds and countryId are set before setSelection, because that
        // selection calls the spinner listener, which compares against them. Example: ids [1, 4,
        // 9] with selected "9" select index 2.
        mainViewModel.currencyData.observe(this, Observer { (currency, ids, selected) ->
            countryIds = ids
            countryId = selected
            getmRootView().currencySpinner.adapter =
                ArrayAdapter(baseActivity, android.R.layout.simple_spinner_dropdown_item, currency)
            getmRootView().currencySpinner.setSelection(ids.indexOf(selected.toInt()))
        })
        cartViewmodel.gotoPayment.observe(this, Observer {
            if (it) {
                // Reset before gotoPayment, so the true value redelivered when the fragment starts
                // again does not open payment a second time.
                cartViewmodel.gotoPayment.value = false
                gotoPayment()
            }
        })
        cartViewmodel.gotoUpdateAddress.observe(this, Observer {
            if (it) {
                cartViewmodel.gotoUpdateAddress.value = false
                // The address screen gets the country id held by cartViewmodel.
                navigate(R.id.addAddressFragment, bundleOf("countryId" to cartViewmodel.countryID))
            }
        })
        // Set by the address screen after a save: checkout goes on to payment.
        mainViewModel.addressAdded.observe(this, Observer {
            if (it) {
                mainViewModel.addressAdded.value = false
                gotoPayment()
            }
        })

        // Runs after every observer is registered; updateCart and the error page's retry call it
        // again.
        mainViewModel.getCart(baseActivity)
    }

    // Only from this destination, so a double tap does not navigate twice.
    private fun navigate(destination: Int, bundle: Bundle? = null) {
        val navController = getmRootView().findNavController()
        if (navController.currentDestination?.id == R.id.cartFragment) navController.navigate(destination, bundle)
    }

    private fun gotoPayment() {
        // The result returns to onActivityResult under PAYMENT_CODE; the coupon extra is null when
        // no coupon is applied.
        startActivityForResult(
            PaymentActivity.newIntent(baseActivity)
                .putExtra(PaymentActivity.AMOUNT, mainViewModel.amountToPay.value)
                .putExtra(PaymentActivity.COUPON_CODE, mainViewModel.couponCode.value)
                .putExtra(PaymentActivity.IS_ZIP_REQUIRED, mainViewModel.isZipRequired),
            PaymentActivity.PAYMENT_CODE
        )
    }

    override fun updateCart() {
        mainViewModel.getCart(baseActivity)
    }

    override fun updatecartCount(cartCount: Int?) {
        // Goes into the shared MainViewModel, where every observer of cartCount sees it.
        mainViewModel.cartCount.value = cartCount
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    /**
     * A finished payment opens the status screen; a cancelled one stays here. Request 100 is the
     * error page: retry reloads the cart, anything else leaves.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK without data does nothing; missing status flags read as false.
            PaymentActivity.PAYMENT_CODE -> if (resultCode == Activity.RESULT_OK && data != null) {
                navigate(
                    R.id.paymentStatusFragment, bundleOf(
                        PaymentStatusFragment.PAYMENT_STATUS to data.getBooleanExtra(PaymentActivity.PAYMENT_STATUS, false),
                        PaymentActivity.GLOBAL_DISABLED to data.getBooleanExtra(PaymentActivity.GLOBAL_DISABLED, false)
                    )
                )
            }
            ErrorActivity.RETRY_ON_ACTIVITY -> if (resultCode == Activity.RESULT_OK) {
                mainViewModel.getCart(baseActivity)
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
