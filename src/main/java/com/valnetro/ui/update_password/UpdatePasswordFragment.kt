/*
 * Collects a new password twice, checks it locally, and asks the forgot-password view model to
 * update it for the customer ID passed in the fragment arguments. When the model's finished flag
 * turns true, the fragment resets it to false and calls authSuccess on the hosting activity. The
 * view-model field is assigned in setUpViewModel, so that hook has to run before getViewModel,
 * setNavigator or setUp read it.
 */
package com.valnetro.ui.update_password

import androidx.lifecycle.ViewModelProviders
import com.valnetro.R
import com.valnetro.ui.auth_activity.AuthViewModel
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.forgot_password.ForgetpasswordNavigator
import com.valnetro.ui.forgot_password.ForgotPasswordViewModel
import com.valnetro.utils.ErrorTypes
import kotlinx.android.synthetic.main.fragment_update_password.view.*
import javax.inject.Inject

class UpdatePasswordFragment : BaseFragment<ForgotPasswordViewModel>(), ForgetpasswordNavigator {
    private var password1 = ""
    private var password2 = ""
    private lateinit var customerID: String

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    private lateinit var authViewModel: AuthViewModel

    override fun getViewModel(): ForgotPasswordViewModel {
        return forgotPasswordViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_password
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        forgotPasswordViewModel.setNavigator(this)
    }

    override fun setUpViewModel() {
        forgotPasswordViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel::class.java)
    }

    override fun setUp() {
        // Both `!!` operators throw if the fragment was created without arguments or without a
        // "customerID" string.
        customerID = arguments!!.getString("customerID")!!

        authViewModel =
            ViewModelProviders.of(baseActivity, viewModelFactory).get(
                AuthViewModel::class.java
            )

        // The request goes out only after validation passes, and it sends just password1 because
        // validation has already confirmed that password2 matches it.
        getmRootView().changePasswordBtn.setOnClickListener {
            if (doValidation()) {
                forgotPasswordViewModel.updatePassword(
                    baseActivity,
                    customerID, password1
                )
            }
        }

        // Setting the flag back to false before acting stops a redelivered true value from calling
        // authSuccess a second time.
        forgotPasswordViewModel.finished.observe(this, {
            if (it) {
                forgotPasswordViewModel.finished.value = false
                baseActivity.authSuccess()
            }
        })
    }

    override fun errorAction(errorTypes: ErrorTypes) {

    }

    /**
     * Old errors are cleared and both fields are re-read, then only the first failing check is
     * reported. For example, "abc"/"abc" fails the length check on the first field, and
     * "abcdef"/"abcdeg" shows the mismatch on the second field.
     */
    private fun doValidation(): Boolean {
        clearError()
        getData()
        when {
            password1.isEmpty() -> {
                getmRootView().password1EL.error = "Type new password"
            }
            password1.length < 6 -> {
                getmRootView().password1EL.error = "minimum 6 characters required"
            }
            password1 != password2 -> {
                getmRootView().password2EL.error = "Enter same password"
            }
            else -> return true
        }
        return false
    }

    private fun getData() {
        // Trimming drops outer spaces before the length check, so "  abcde " counts as 5
        // characters and fails.
        password1 = getmRootView().password1ET.text.toString().trim()
        password2 = getmRootView().password2ET.text.toString().trim()
    }

    private fun clearError() {
        getmRootView().password1EL.error = null
        getmRootView().password2EL.error = null
    }
}
