/*
 * Runs a checkout screen with two payment routes: a card form confirmed through Stripe, and a
 * Braintree Drop-in flow with 3-D Secure. setUp fetches the Braintree client token, which builds
 * the Drop-in request and reveals that option. It also wires card-field watchers whose three flags
 * feed the view model's enablePayButton, and observes view-model LiveData to toggle buttons, a
 * progress bar and a fade animation. Pressing pay asks the view model for a key; keyDeliverd then
 * confirms the card with Stripe, and onActivityResult routes the Stripe, Braintree and
 * error-screen results. Stripe outcomes go to the server through a WorkManager job, and
 * closeActivity returns PAYMENT_STATUS to the caller.
 */
package com.valnetro.ui.checkout

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.braintreepayments.api.dropin.DropInActivity
import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.models.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.models.ThreeDSecurePostalAddress
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.valnetro.R
import com.valnetro.data.model.api.request.BrainTreeNounceRQST
import com.valnetro.data.model.api.response.BrainTreeKeyResponse
import com.valnetro.data.model.api.response.GetCheckoutKeyResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.work.subscribe_course.SubscribeCourseWorker
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardInputWidget

import javax.inject.Inject

/**
 * Implements CheckoutNavigator so the view model can call back into keyDeliverd, keyFetchError and
 * paymentFailed while a key request is in flight.
 */
class PaymentActivity : BaseActivity<CheckoutViewModel>(), CheckoutNavigator {
    companion object {
        /**
         * The returned intent carries no extras, so the caller must add AMOUNT, IS_ZIP_REQUIRED
         * and COUPON_CODE for this screen to show an amount, a postal-code field or apply a
         * coupon.
         */
        fun newIntent(base: BaseActivity<*>): Intent {
            return Intent(base, PaymentActivity::class.java)
        }

        const val PAYMENT_CODE = 109
        /**
         * PAYMENT_STATUS and GLOBAL_DISABLED are keys on the result intent; IS_ZIP_REQUIRED,
         * AMOUNT and COUPON_CODE are read from the launching intent.
         */
        const val PAYMENT_STATUS = "ps"
        const val IS_ZIP_REQUIRED = "iszr"
        const val AMOUNT = "amnt"
        const val COUPON_CODE = "coupon_code"
        const val GLOBAL_DISABLED = "GLOBAL"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var fadeInAnim: ObjectAnimator
    private lateinit var fadeOutAnim: ObjectAnimator
    /**
     * Assigned only in startPayment, so it stays null until a card confirmation has started.
     */
    private var stripe: Stripe? = null
    private lateinit var dropInRequest: DropInRequest
    /**
     * Each of the three card flags tracks one field of the card widget; eODButton combines them
     * into enablePayButton.
     */
    private var cardFlag =
        false
    private var expiryCardFlag =
        false
    private var cvcCardFlag =
        false
    /**
     * Set when a failed Stripe payment carries one exact decline message and never reset, so every
     * later closeActivity adds GLOBAL_DISABLED to the result.
     */
    private var UNGLOBAL_CARD_FLAG =
        false
    private val BRAIN_TREE = "BRAIN_TREE"
    private val PAYMENT_SUCCESS = "PAYMENT_SUCCESS"
    private val PAYMENT_FAILED = "PAYMENT_FAILED"

    /**
     * Request code for the Drop-in screen; any request code that is neither this nor the
     * error-screen code is handed to Stripe.
     */
    private val BRAIN_TREE_CODE = 222
    /**
     * Empty until getBTKey answers; the same token is sent back to the server along with the
     * Drop-in nonce.
     */
    private var brainTreeKey = ""

    /**
     * ViewModelProviders returns the same instance for this activity on each call, so all the
     * repeated getViewModel calls share one set of LiveData.
     */
    override fun getViewModel(): CheckoutViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(CheckoutViewModel::class.java)
    }

    override fun performDependencyInjection() {
        activityComponent.inject(this)
    }

    override fun setNavigator() {
        getViewModel().setNavigator(this)
    }

    override fun setUp() {
        // The token request starts first, so the Drop-in option can appear while the rest of the
        // screen is being wired.
        callBraintreeKey()

        // Must run before the showStripeContainer observer first fires, because that observer
        // starts the lateinit animators.
        initAnim()
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            super.onBackPressed()
        }
        // The postal-code field is shown only when the launching intent asks for it; a missing
        // extra counts as false.
        findViewById<CardInputWidget>(R.id.cardInputWidget).setPostalCodeEnabled(intent.getBooleanExtra(
            IS_ZIP_REQUIRED,
            false
        ))
        bindUI(intent.getStringExtra(AMOUNT))
        findViewById<Button>(R.id.payButton).setOnClickListener {
            startCheckout()
        }

        // dropInRequest is assigned only in callBraintreeKey's callback, which is also where this
        // container is made visible.
        findViewById<LinearLayout>(R.id.btContainer).setOnClickListener {
            startActivityForResult(
                dropInRequest.getIntent(this),
                BRAIN_TREE_CODE
            )

        }
        findViewById<LinearLayout>(R.id.stripeContainer).setOnClickListener {
            // Flips the current value; the !! requires the view model to have given
            // showStripeContainer an initial value.
            getViewModel().showStripeContainer.value = (!getViewModel().showStripeContainer.value!!)

        }

        findViewById<CardInputWidget>(R.id.cardInputWidget).setCardNumberTextWatcher(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The number counts as ready at 12 characters or more; for example, 11 characters
                // leave cardFlag false and 12 set it true.
                cardFlag = s?.let {
                    s.toString().length >= 12
                } ?: false
                eODButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        findViewById<CardInputWidget>(R.id.cardInputWidget).setCvcNumberTextWatcher(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                cvcCardFlag = s?.let {
                    s.toString().isNotEmpty()
                } ?: false
                eODButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        findViewById<CardInputWidget>(R.id.cardInputWidget).setExpiryDateTextWatcher(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                expiryCardFlag = s?.let {
                    s.toString().isNotEmpty()
                } ?: false
                eODButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Each of the next four observers recomputes disableViews from the latest values of both
        // ongoing flags. Whichever LiveData changes, button enablement is rederived. The !! reads
        // assume the view model seeds brainTreeOnGoing and cardPaymentOngoing.
        val viewModel = getViewModel()
        viewModel.cardPaymentOngoing.observe(this, Observer {
            if (it) {
                // While a card payment runs, the progress bar replaces the pay button, so it
                // cannot be pressed twice.
                findViewById<Button>(R.id.payButton).visibility = View.GONE
                findViewById<ProgressBar>(R.id.pay_progress_bar).visibility = View.VISIBLE

            } else {
                findViewById<Button>(R.id.payButton).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pay_progress_bar).visibility = View.GONE

            }
            disableViews(
                viewModel.brainTreeOnGoing.value!!,
                it
            )
        })
        viewModel.brainTreeOnGoing.observe(this, Observer {
            // Arguments are (brainTree, card), matching disableViews(brainTree, card).
            disableViews(
                it,
                viewModel.cardPaymentOngoing.value!!
            )
        })
        viewModel.enableBrainTreeButton.observe(this, Observer {

            disableViews(
                viewModel.brainTreeOnGoing.value!!,
                viewModel.cardPaymentOngoing.value!!
            )
        })
        viewModel.enablePayButton.observe(this, Observer {

            disableViews(
                viewModel.brainTreeOnGoing.value!!,
                viewModel.cardPaymentOngoing.value!!
            )
        })
        // True runs fadeOutAnim, which ends with the container visible; false runs fadeInAnim,
        // which ends with it gone.
        viewModel.showStripeContainer.observe(this, Observer {
            if (it) fadeOutAnim.start()
            else fadeInAnim.start()
        })

        // Strips every non-digit and then parses. For example, "$0.00" becomes "000", which is
        // 0.0, while "$12.50" becomes "1250", which is 1250.0. Only a zero total is acted on here.
        val amount = intent.getStringExtra(AMOUNT)?.replace("[^0-9]".toRegex(), "")?.toDouble()
        amount?.let {
            // A zero total starts the same getKey request as the pay button, with the screen
            // closing as successful when it completes.
            if (it.equals(0.0)) viewModel.getKey(this) {
                closeActivity(true)
            }
        }


    }

    private fun callBraintreeKey() {
        // The callback runs only when the token arrives; until then the Drop-in option stays
        // hidden and dropInRequest is unset.
        getViewModel().getBTKey(this) {
            brainTreeKey = it.clientSecret
            findViewById<TextView>(R.id.orTV).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btContainer).visibility = View.VISIBLE
            setupNoteView(it.pageContent)
            // One address serves as both the 3-D Secure billing address and the shipping address
            // below.
            val address = ThreeDSecurePostalAddress()
                .givenName(it.address.customerName)
                .phoneNumber(it.address.mobileNumber)
                .streetAddress(it.address.line1)
                .extendedAddress(it.address.line2)
                .locality(it.address.city)
                .postalCode(it.address.postalCode)
                .countryCodeAlpha2(it.address.countryCode)
            val additionalInformation = ThreeDSecureAdditionalInformation()
                .shippingAddress(address)

            val threeDSecureRequest = ThreeDSecureRequest()
                .amount(it.totalAmount)
                .email(it.address.emailID)
                .billingAddress(address)
                .versionRequested(ThreeDSecureRequest.VERSION_2)
                .additionalInformation(additionalInformation)

            // collectDeviceData makes deviceData available in the DropInResult, which
            // onActivityResult forwards to the server with the nonce.
            dropInRequest = DropInRequest()
                .collectDeviceData(true)
                .requestThreeDSecureVerification(true)
                .threeDSecureRequest(threeDSecureRequest)
                .clientToken(brainTreeKey)
        }
    }

    /**
     * Fills the three note labels from the server-supplied page content, so their text depends on
     * the token response rather than the layout.
     */
    private fun setupNoteView(pageContent: BrainTreeKeyResponse.PageContent) {
        findViewById<TextView>(R.id.stripeNote).text = pageContent.stripeContent
        findViewById<TextView>(R.id.barinTreeNote).text = pageContent.bTContent
        findViewById<TextView>(R.id.noteTV).text = pageContent.note
    }

    /**
     * Both animators run for 250 ms on the same container. fadeInAnim takes alpha from 1 to 0 and
     * ends by hiding it, and fadeOutAnim takes it from 0 to 1 and ends by showing it.
     */
    private fun initAnim() {
        fadeInAnim =
            ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.stripeBTContainer), "alpha", 1f, 0f).apply {
                duration = 250
                interpolator = DecelerateInterpolator()
            }
        fadeOutAnim =
            ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.stripeBTContainer), "alpha", 0f, 1f).apply {
                duration = 250
                interpolator = AccelerateInterpolator()
            }

        // Disabling at animation start and re-enabling at the end keeps the container from taking
        // input while its alpha is changing.
        fadeOutAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
                findViewById<ConstraintLayout>(R.id.stripeBTContainer).isEnabled =
                    false
            }

        })
        fadeOutAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                findViewById<ConstraintLayout>(R.id.stripeBTContainer).isEnabled =
                    true
                findViewById<ConstraintLayout>(R.id.stripeBTContainer).visibility =
                    View.VISIBLE
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        fadeInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
                findViewById<ConstraintLayout>(R.id.stripeBTContainer).isEnabled =
                    false
            }

        })
        fadeInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                findViewById<ConstraintLayout>(R.id.stripeBTContainer).isEnabled =
                    true
                findViewById<ConstraintLayout>(R.id.stripeBTContainer).visibility =
                    View.GONE
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
    }

    /**
     * While either payment is in progress, both the pay button and the Drop-in container are
     * disabled. Otherwise each follows its own enable LiveData. For example, brainTree false and
     * card true disables both, while false and false with enablePayButton true enables pay.
     */
    private fun disableViews(brainTree: Boolean, card: Boolean) {
        if (brainTree == false && card == false) {
            val viewModel = getViewModel()
            findViewById<Button>(R.id.payButton).isEnabled =
                viewModel.enablePayButton.value!!
            findViewById<LinearLayout>(R.id.btContainer).isEnabled =
                viewModel.enableBrainTreeButton.value!!

        } else {
            findViewById<Button>(R.id.payButton).isEnabled =
                false
            findViewById<LinearLayout>(R.id.btContainer).isEnabled =
                false
        }
    }

    /**
     * Both failure callbacks open ErrorActivity; its answer comes back to onActivityResult under
     * RETRY_ON_ACTIVITY.
     */
    override fun onInternetConnectionFailure() {
        val action = getString(R.string.no_internet)
        showPage(action)
    }

    override fun onApiFailure() {
        val action = getString(R.string.oops)
        showPage(action)
    }

    private fun showPage(action: String) {
        val intent = Intent(this, ErrorActivity::class.java)
        intent.putExtra("action", action)
        startActivityForResult(intent, ErrorActivity.RETRY_ON_ACTIVITY)
    }


    /**
     * The key response arrives through keyDeliverd or keyFetchError; the lambda closes the screen
     * as successful once getKey completes.
     */
    private fun startCheckout() {
        getViewModel().getKey(this) {
            closeActivity(true)
        }

    }

    /**
     * Pay is enabled only when all three card fields are filled as the watchers require.
     */
    private fun eODButton() {
        getViewModel().enablePayButton.value = (cardFlag && expiryCardFlag && cvcCardFlag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A retry from the error screen repeats the key request; any other answer leaves the
        // screen through back navigation.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                startCheckout()
            } else {
                super.onBackPressed()
            }
        } else if (requestCode == BRAIN_TREE_CODE) {
            when (resultCode) {

                Activity.RESULT_OK -> {
                    // When the Drop-in result is missing, the nonce and device data are sent as
                    // null.
                    val result: DropInResult? =
                        data?.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT)
                    getViewModel().nounceToServer(
                        this,
                        BrainTreeNounceRQST(
                            result?.deviceData,
                            result?.paymentMethodNonce?.nonce,
                            brainTreeKey
                        )
                    ) {
                        // Only a server-confirmed nonce closes the screen as successful; a cancel
                        // leaves it open for another try.
                        facebookLogTrigger(BRAIN_TREE, PAYMENT_SUCCESS)
                        closeActivity(true)
                    }
                }

                Activity.RESULT_CANCELED -> {
                    // the user canceled
                }
                else -> {
                    // an exception may be available in the result data
                    data?.getSerializableExtra(DropInActivity.EXTRA_ERROR)
                    // Any other Drop-in result code only shows a toast, and the screen stays open.
                    Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_LONG).show()

                }
            }
        } else {
            // Every remaining request code is passed to Stripe; when stripe is still null, nothing
            // happens.
            stripe?.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    // Cleared before inspecting the status, so the pay button and progress bar are
                    // restored whatever the outcome.
                    getViewModel().cardPaymentOngoing.value = false
                    val paymentIntent = result.intent
                    val status = paymentIntent.status
                    if (status == StripeIntent.Status.Succeeded) {

                        // Success is reported to the server with status 1 and the PaymentIntent id
                        // as the reference; a missing coupon is sent as an empty string.
                        paymentIntent.clientSecret?.let {
                            val couponCode = intent.getStringExtra(COUPON_CODE) ?: ""

                            subscribeCourse(
                                it,
                                couponCode,
                                1,
                                paymentIntent.id.orEmpty()
                            )
                        }
                        facebookLogTrigger("STRIPE", PAYMENT_SUCCESS)

                    } else {
                        facebookLogTrigger("STRIPE", PAYMENT_FAILED)

                        // Matches the decline message text exactly, so any other wording leaves
                        // UNGLOBAL_CARD_FLAG unchanged.
                        if (paymentIntent.lastPaymentError?.message == "Your card does not support this type of purchase.") {
                            UNGLOBAL_CARD_FLAG = true

                        }

                        // A failure is reported with status 0 and the error message as the
                        // reference; the worker's outcome then decides how the screen closes.
                        paymentIntent.clientSecret?.let {
                            val couponCode = intent.getStringExtra(COUPON_CODE) ?: ""
                            subscribeCourse(
                                it,
                                couponCode,
                                0,
                                paymentIntent.lastPaymentError?.message ?: ""
                            )
                        }

                        // Without a client secret there is nothing to report, so the screen closes
                        // as failed at once.
                        if (paymentIntent.clientSecret == null) closeActivity(false)
                    }


                }

                // On error the screen stays open, so the user can try the card again.
                override fun onError(e: Exception) {
                    showSnackbar(e.localizedMessage ?: "Something wrong")
                    getViewModel().cardPaymentOngoing.value = false
                }
            })
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindUI(amount: String?) {
        amount?.let {
            findViewById<TextView>(R.id.amountTV).text = amount
        }
    }

    /**
     * paymentMethodCreateParams is null when the card widget holds no valid card. In that case no
     * confirmation starts and cardPaymentOngoing is left unchanged. Each call creates a new Stripe
     * instance, whose result later returns through onActivityResult.
     */
    private fun startPayment(paymentIntentClientSecret: String) {
        val params = findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams?.let {
            getViewModel().cardPaymentOngoing.value = true
            ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                it,
                paymentIntentClientSecret
            )
        }
        params?.let {
            this.stripe = Stripe(
                applicationContext,
                PaymentConfiguration.getInstance(applicationContext).publishableKey
            )
            stripe?.confirmPayment(this, it)

        }
    }


    override fun keyDeliverd(keyResponse: GetCheckoutKeyResponse?) {

        // A null response shows an error and leaves the screen open, so pressing pay again
        // retries.
        if (keyResponse != null) startPayment(keyResponse.clientSecret)
        else showSnackbar(getString(R.string.something_wrong))
    }

    override fun keyFetchError() {
        showSnackbar(getString(R.string.no_internet))
    }

    override fun paymentFailed() {
        closeActivity(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.payment_activity
    }

    /**
     * Sends the payment outcome to SubscribeCourseWorker once a network connection is available,
     * then watches the job. Its end state closes the screen through temporaryClose. The
     * showLoading here is balanced only by the hideLoading in temporaryClose.
     */
    fun subscribeCourse(
        clientSecret: String,
        couponCode: String,
        paymentStatus: Int,
        reference: String
    ) {
        showLoading()
        val SubscribeCourseRequestWorker = OneTimeWorkRequest.Builder(SubscribeCourseWorker::class.java)

        // These input keys must match the names SubscribeCourseWorker reads.
        val dataForIntent = Data.Builder()
            .putString("ClientSecret", clientSecret)
            .putString("couponCode", couponCode)
            .putInt("PaymentStatus", paymentStatus)
            .putString("Reference", reference)
            .build()
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val subscribeCourse = SubscribeCourseRequestWorker
            .setInputData(dataForIntent)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance().enqueue(subscribeCourse)

        // The observer is tied to this activity's lifecycle, so updates stop once the screen is
        // destroyed.
        WorkManager.getInstance().getWorkInfoByIdLiveData(subscribeCourse.id)
            .observe(this, Observer {
                if (it != null) {
                    when (it.state) {
                        // BLOCKED is treated like a finished state. Output data is filled only
                        // when a worker finishes, so here PaymentStatus reads as the default 0 and
                        // the screen closes as failed; the same holds for CANCELLED.
                        WorkInfo.State.BLOCKED -> {
                            temporaryClose(it.outputData)

                        }
                        WorkInfo.State.SUCCEEDED -> {
                            temporaryClose(it.outputData)

                        }
                        WorkInfo.State.FAILED -> {
                            temporaryClose(it.outputData)
                        }
                        WorkInfo.State.CANCELLED -> {
                            temporaryClose(it.outputData)
                        }
                        else -> {}
                    }
                }

            })
    }

    /**
     * The outcome comes from the worker's output rather than the Stripe status. For example,
     * PaymentStatus 1 closes as successful, while 0 or a missing key closes as failed.
     */
    private fun temporaryClose(outputData: Data) {
        hideLoading()
        if (outputData.getInt("PaymentStatus", 0) == 0) closeActivity(false)
        else closeActivity(true)
    }

    /**
     * The result code is always RESULT_OK; success or failure travels only in the PAYMENT_STATUS
     * extra.
     */
    fun closeActivity(success: Boolean) {

        val data = Intent()
        data.putExtra(PAYMENT_STATUS, success)
        if (UNGLOBAL_CARD_FLAG) data.putExtra(GLOBAL_DISABLED, true)
        setResult(RESULT_OK, data)
        finish()
    }
    /**
     * Packs the payment method and status into a Bundle under the keys paymentMethod and status.
     */
    fun facebookLogTrigger(paymentMethode: String, status: String){
        val params = Bundle()
        params.putString("paymentMethod", paymentMethode)
        params.putString("status", status)
    }
}
