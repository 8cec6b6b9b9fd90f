/*
 * Screen for starting password recovery: the user enters a phone number or email, and a non-empty
 * value is sent to ForgotPasswordViewModel.forgotPassword. The view model calls back through the
 * ForgetpasswordNavigator methods this fragment implements. gotoOtpVerification starts the
 * countdown on the activity-scoped AuthViewModel and opens OTP verification with the entered value
 * and customer ID. forgotPasswordViewModel is lateinit, so setUpViewModel has to run before
 * setNavigator or getViewModel.
 */
package com.valnetro.ui.forgot_password

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import com.valnetro.R
import com.valnetro.ui.auth_activity.AuthViewModel
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.utils.ErrorTypes
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment<ForgotPasswordViewModel>(), ForgetpasswordNavigator {

    /**
     * Obtained from the activity rather than the fragment, so it is the same instance other
     * fragments of that activity get from the same factory.
     */
    private lateinit var authViewModel: AuthViewModel
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var phoneOrEmail = ""
    /**
     * Request code matched in onActivityResult to recognize the phone-number hint picker result.
     */
    private val CREDENTIAL_PICKER_REQUEST = 1


    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_password
    }

    override fun setUpViewModel() {
        forgotPasswordViewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(ForgotPasswordViewModel::class.java)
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

        // authViewModel is assigned only when the fragment is attached to an activity;
        // gotoOtpVerification reads it, so it throws if this block was skipped.
        activity?.let {
            authViewModel = ViewModelProviders
                .of(it, viewModelFactory)
                .get(AuthViewModel::class.java)
        }

        getmRootView().findViewById<TextView>(R.id.sendBTN).setOnClickListener {
            if (doValidation()) {
                forgotPasswordViewModel.forgotPassword(getBaseActivity(), phoneOrEmail, true)
            }
        }
    }


    override fun errorAction(errorTypes: ErrorTypes) {

    }

    /**
     * Clears the old error, reads the trimmed input into phoneOrEmail and accepts any non-empty
     * value; input that trims to nothing shows an inline error and returns false.
     */
    private fun doValidation(): Boolean {
        var isValid = false
        clearError()
        getData()

        if (phoneOrEmail.isEmpty()) {
            getmRootView().findViewById<TextInputLayout>(R.id.phoneFogotTL).error = "Fill the blank"
        } else {
            isValid = true
        }

        return isValid
    }

    private fun getData() {
        phoneOrEmail = getmRootView().findViewById<TextInputEditText>(R.id.phoneFogotET)
            .text.toString().trim()
    }

    private fun clearError() {
        getmRootView().findViewById<TextInputLayout>(R.id.phoneFogotTL).error = null
    }

    private fun requestHint() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent = Credentials.getClient(getBaseActivity() as Activity)
            .getHintPickerIntent(hintRequest)
        startIntentSenderForResult(
            intent.intentSender,
            CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0, null
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled picker or a result without a credential fall through
        // with nothing done. A picked credential fills the field and sends the request at once,
        // without going through doValidation.
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Obtain the phone number from the result
            if (data != null) {
                data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let { credential ->
                    phoneOrEmail = credential.id
                    getmRootView().findViewById<TextInputEditText>(R.id.phoneFogotET)
                        .setText(credential.id)
                    forgotPasswordViewModel.forgotPassword(getBaseActivity(), credential.id, true)
                }
            }
        }
    }

    override fun gotoOtpVerification(customerID:Int) {
        authViewModel.startCountDown()
        // Navigates only while still on this fragment, so a repeated callback after the transition
        // does not ask the controller for an action the new destination lacks.
        if (getmRootView().findNavController().currentDestination?.id == R.id.forgotPasswordFragment) {
            // customerID is passed as a String, so the receiving screen must read it as one.
            getmRootView().findNavController().navigate(
                R.id.action_forgotPasswordFragment_to_OTPVerificationFragment,
                bundleOf("phoneOrEmail" to phoneOrEmail,"customerID" to customerID.toString())
            )
        }
    }




}
