/*
 * A bottom sheet with two buttons; each starts AuthActivity with its AUTH_TYPE extra set to LOG_IN
 * or SIGN_IN, then closes the sheet.
 */
package com.valnetro.ui.login_popup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valnetro.R
import com.valnetro.ui.auth_activity.AuthActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_login_popup.view.*

/**
 * Target of action_global_registerpopup: asks a guest to log in or sign up in AuthActivity.
 */
class LoginPopupFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_login_popup, container, false)
        v.loginBtn.setOnClickListener { openAuth(AuthActivity.LOG_IN) }
        v.signUpBtn.setOnClickListener { openAuth(AuthActivity.SIGN_IN) }
        return v
    }

    private fun openAuth(authType: Int) {
        startActivity(Intent(requireContext(), AuthActivity::class.java).putExtra(AuthActivity.AUTH_TYPE, authType))
        // Dismissed after starting AuthActivity so the sheet is not still open when the user comes
        // back.
        dismiss()
    }
}
