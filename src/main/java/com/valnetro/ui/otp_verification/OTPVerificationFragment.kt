/*
 * Drives the one-time-code step of password recovery: it reads the contact and customer ID from
 * the fragment arguments, then accepts the code either typed into the PinView or taken from an
 * SMS. For the SMS path, setUp starts the SMS User Consent API and registers a receiver. On a
 * retrieved broadcast the receiver launches the consent screen, and onActivityResult fills the
 * PinView and calls verifyOTP. ForgotPasswordViewModel reports back through the navigator methods
 * gotoPasswordUpdate, errorAction and startCountDown. An activity-scoped AuthViewModel runs the
 * resend countdown that swaps the resend button for the timer. onAttach must set mContext before
 * setUp uses it.
 */
package com.valnetro.ui.otp_verification

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.chaos.view.PinView
import com.valnetro.R
import com.valnetro.ui.auth_activity.AuthViewModel
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.forgot_password.ForgetpasswordNavigator
import com.valnetro.ui.forgot_password.ForgotPasswordViewModel
import com.valnetro.utils.ErrorTypes
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import javax.inject.Inject

class OTPVerificationFragment : BaseFragment<ForgotPasswordViewModel>(), ForgetpasswordNavigator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    /**
     * Holds the last code read from the PinView; getData refreshes it before every verifyOTP call,
     * so a stale value is never sent.
     */
    private var otp: String = ""
    private lateinit var phoneOrEmail: String
    private lateinit var authViewModel: AuthViewModel
    private lateinit var customerID: String
    private lateinit var mContext: Context
    /**
     * Request code that onActivityResult matches to recognise the result of the consent screen.
     */
    private val SMS_CONSENT_REQUEST = 2

    override fun getLayoutId(): Int {
        return R.layout.fragment_otpverification
    }


    override fun setUpViewModel() {
        forgotPasswordViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(ForgotPasswordViewModel::class.java)
    }

    override fun getViewModel(): ForgotPasswordViewModel {
        return forgotPasswordViewModel
    }

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        forgotPasswordViewModel.setNavigator(this)
    }

    override fun setUp() {
        // Scoped to the host activity rather than this fragment, so the countdown state is shared
        // with other fragments of that activity.
        activity?.let {
            authViewModel = ViewModelProviders.of(
                it,
                viewModelFactory
            ).get(AuthViewModel::class.java)
        }
        // Both arguments are required; a missing key throws here through the non-null assertion.
        phoneOrEmail = requireArguments().getString("phoneOrEmail")!!
        customerID = requireArguments().getString("customerID")!!

        // Passing null to startSmsUserConsent accepts a message from any sender.
        startSMSListener()
        // Registering SMS Broadcast receiver to read OTP.
        registerToSmsBroadcastReceiver()

        val view = getmRootView()
        with(view){
            view.findViewById<TextView>(R.id.resendButton).setOnClickListener {
                forgotPasswordViewModel.forgotPassword(baseActivity, phoneOrEmail,false)
            }

            view.findViewById<TextView>(R.id.confirmBTN).setOnClickListener {
                if(doValidation()){
                    forgotPasswordViewModel.verifyOTP(baseActivity, otp,customerID)
                } }
        }
        // While the counter runs, resend is hidden and the timer shown; when it stops, the two
        // swap back.
        authViewModel.counterOnGoing.observe(viewLifecycleOwner){ on->
            if (on){
                view.findViewById<TextView>(R.id.resendButton).visibility = View.GONE
                view.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
            }else {
                view.findViewById<TextView>(R.id.resendButton).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.timer).visibility = View.GONE
            }

        }
        authViewModel.countDown.observe(viewLifecycleOwner){time->
            view.findViewById<TextView>(R.id.timer).text=time
        }

    }

    /**
     * Only emptiness and length are checked. For example, "12345" shows the second snackbar and
     * returns false, while "123456" returns true.
     */
    private fun doValidation(): Boolean {
        getData()
        when {
            otp.isEmpty() -> {
                getBaseActivity().showSnackbar("Enter verification code.")
            }
            otp.length != 6 -> {
                getBaseActivity().showSnackbar("Enter correct verification code.")
            }
            else -> {
                return true
            }
        }
        return false
    }

    private fun getData() {
        // Trim drops surrounding whitespace, so " 123456 " counts as six characters.
        otp = getmRootView().findViewById<PinView>(R.id.otp_view).text.toString().trim()
    }

    override fun gotoPasswordUpdate() {
        authViewModel.cancelCountDown()
        val view = getmRootView()
        // Navigating only from this destination avoids an exception if a second verify result
        // arrives after the screen has already moved on. The same arguments are forwarded to the
        // update screen.
        if (view.findNavController().currentDestination?.id == R.id.OTPVerificationFragment) {
            view.findNavController().navigate(R.id.action_OTPVerificationFragment_to_updatePasswordFragment, arguments)
        }
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SMS_CONSENT_REQUEST) {
            // A declined consent or missing data does nothing, leaving the user to type the code
            // by hand.
            if (resultCode == Activity.RESULT_OK && data != null) {
                //  Get SMS message content
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // Extract one-time code from the message and complete verification
                getmRootView().findViewById<PinView>(R.id.otp_view).setText(getOneTimeCode(message))
                getData()
                forgotPasswordViewModel.verifyOTP(baseActivity, otp,customerID)
            }
        }
    }

    /**
     * Strips every non-digit and keeps the first six. For example, "Code 123456 valid 10 min"
     * becomes "12345610" and then "123456"; a null message gives null.
     */
    private fun getOneTimeCode(message: String?): String? {
        val digitsOnly = Regex("[^0-9]")
        return message?.let { digitsOnly.replace(it, "").take(6) }
    }

    /**
     * Starting the SMS User Consent API.
     * This is to identify the OTP SMS * */
    private fun startSMSListener() {
        // Uses the context stored in onAttach, so this runs only while the fragment is attached.
        val client = SmsRetriever.getClient(mContext)
        client.startSmsUserConsent(null)
    }


    /**
     * Registering to Broadcast receiver to read OTP.*/
    private fun registerToSmsBroadcastReceiver() {
        val intentFilter =
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SEND_PERMISSION restricts delivery to broadcasters that hold that permission.
        mContext.registerReceiver(
            smsVerificationReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Registered in setUp through mContext, once per fragment, and unregistered in onDestroy.
     */
    private val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // Assumes the broadcast carries extras with a Status; without extras, the non-null
                // assertion throws.
                val smsRetrieverStatus = extras!![SmsRetriever.EXTRA_STATUS] as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    // Get intent, Start activity for result to read OTP from the SMS message
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)

                    // If no activity can show the consent screen, the exception is swallowed and
                    // manual entry remains the fallback.
                    try {
                        // Start activity to show consent dialog to user
                        startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        // A fragment restored on the back stack and never shown has not run setUp, so it holds no
        // registration.
        if (mRootView != null) mContext.unregisterReceiver(smsVerificationReceiver)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // The countdown lives in the activity-scoped model, so it is cancelled here or it would
        // keep running after the fragment is gone. A fragment restored on the back stack and never
        // set up has no model and started none.
        if (::authViewModel.isInitialized) authViewModel.cancelCountDown()
    }

    /**
     * Called by the view model through the navigator interface; it starts the activity-scoped
     * countdown whose LiveData the observers in setUp render.
     */
    override fun startCountDown() {
        authViewModel.startCountDown()
    }


}
