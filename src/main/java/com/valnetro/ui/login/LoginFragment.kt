/*
 * Login screen that validates the email/mobile and password fields, then asks LoginViewModel to
 * log in with the SIM country code from TelephonyManager. Success comes back through the view
 * model's goback LiveData, which the fragment turns into baseActivity.authSuccess(). The sign-up
 * and forgot-password buttons navigate only while loginFragment2 is the current destination.
 * viewModelFactory has to be injected before setUpViewModel builds loginViewModel, and
 * setNavigator needs that view model to exist, or the lateinit reads throw.
 */
package com.valnetro.ui.login

import android.content.Context
import android.telephony.TelephonyManager
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.utils.ErrorTypes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class LoginFragment : BaseFragment<LoginViewModel>(), LoginNavigator {
    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun errorAction(errorTypes: ErrorTypes) {

    }

    lateinit var loginViewModel: LoginViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Filled by getData on each sign-in tap. The email is trimmed, while the password is kept
     * exactly as typed.
     */
    private var email: String = ""
    private var password: String = ""
    override fun setUpViewModel() {
        loginViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun getViewModel(): LoginViewModel {
        return loginViewModel
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        loginViewModel.setNavigator(this)
    }

    override fun setUp() {
        viewModel.goback.observe(this, Observer {
            if (it) {
                baseActivity.authSuccess()
                // Resetting to false matters because LiveData replays its last value to new
                // observers. If it were left true, a recreated view would call authSuccess again.
                viewModel.goback.value = false
            }
        })
        val loginBtn = mRootView.findViewById<TextView>(R.id.signInBTN)
        loginBtn.setOnClickListener {
            if (doValidation()) {
                // If the telephony service is unavailable, the tap does nothing and no error is
                // shown.
                val telephonyManager = baseActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null) loginViewModel.login(email, password, baseActivity, telephonyManager.simCountryIso)
            }
        }
        val signUpBtn = mRootView.findViewById<TextView>(R.id.signUpBtn)
        signUpBtn.setOnClickListener {
            // Navigating by an action that the current destination does not define throws.
            // Checking the destination first means taps that arrive after navigation has already
            // left this screen are ignored.
            if (mRootView.findNavController().currentDestination != null && mRootView.findNavController().currentDestination!!.id == R.id.loginFragment2) {
                mRootView.findNavController().navigate(R.id.action_loginFragment2_to_createAccountFragment2)
            }
        }
        val forgotPasswordBtn = mRootView.findViewById<TextView>(R.id.forgotPassword)
        forgotPasswordBtn.setOnClickListener {
            if (mRootView.findNavController().currentDestination != null && mRootView.findNavController().currentDestination!!.id == R.id.loginFragment2) {
                mRootView.findNavController().navigate(R.id.action_loginFragment2_to_forgotPasswordFragment)
            }
        }
    }
    private fun doValidation(): Boolean {
        var isValidated = true
        // Errors are cleared first, and both fields are checked without returning early. An empty
        // email and an empty password therefore show both messages at once.
        clearError()
        getData()
        if (email.isEmpty()) {
            isValidated = false
            mRootView.findViewById<TextInputLayout>(R.id.emailLoginLT).error = "Please enter Email/Mobile"
        }
        if (password.isEmpty()) {
            isValidated = false
            mRootView.findViewById<TextInputLayout>(R.id.passwordLoginLT).error = "Enter password"
        }
        return isValidated
    }
    private fun getData() {
        email = mRootView.findViewById<TextInputEditText>(R.id.emailLoginET).text.toString()
        email = email.trim()
        password = mRootView.findViewById<TextInputEditText>(R.id.passwordLoginET).text.toString()

    }

    private fun clearError() {
        mRootView.findViewById<TextInputLayout>(R.id.emailLoginLT).error = null
        mRootView.findViewById<TextInputLayout>(R.id.passwordLoginLT).error = null
    }
}
