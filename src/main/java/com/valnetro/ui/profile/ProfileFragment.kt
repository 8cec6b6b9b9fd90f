/*
 * The fragment gets its own view model by field injection and the activity's MainViewModel through
 * ViewModelFactory, whose refreshProfile flag is shared with other screens of that activity.
 * bindProfile fills every view from DataManager in setUp, and again in onResume only when the flag
 * was raised. The verify buttons open verifyMobMailFragment with an isMobile flag, and guests
 * start AuthActivity instead.
 */
package com.valnetro.ui.profile

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.auth_activity.AuthActivity
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.main.MainViewModel
import kotlinx.android.synthetic.main.fragment_profile.view.*
import javax.inject.Inject

/**
 * Shows the stored name, e-mail and mobile with their verified state and verify buttons; a guest
 * gets login and sign-up instead.
 */
class ProfileFragment : BaseFragment<ProfileViewModel>() {

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var mainViewModel: MainViewModel

    override fun getLayoutId() = R.layout.fragment_profile

    override fun getViewModel() = profileViewModel

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setUp() {
        // Scoped to the hosting activity, so every fragment of that activity gets the same
        // MainViewModel; this is how the flag reaches here.
        activity?.let { mainViewModel = ViewModelProviders.of(it, viewModelFactory)[MainViewModel::class.java] }
        with(getmRootView()) {
            verifyEmailBtn.setOnClickListener { verify(false) }
            verifyMobileBtn.setOnClickListener { verify(true) }
            loginBtn.setOnClickListener { openAuth(AuthActivity.LOG_IN) }
            signUpBtn.setOnClickListener { openAuth(AuthActivity.SIGN_IN) }
        }
        bindProfile()
    }

    // The verify screen asks for a refresh once the mobile or e-mail is verified.
    override fun onResume() {
        super.onResume()
        if (mainViewModel.refreshProfile) {
            // The flag is cleared before rebinding, so each request causes one rebind.
            mainViewModel.refreshProfile = false
            bindProfile()
        }
    }

    private fun bindProfile() {
        val dataManager = profileViewModel.dataManager
        with(getmRootView()) {
            val logged = dataManager.isLogged
            accountContainer.visibility = if (logged) View.VISIBLE else View.GONE
            guestContainer.visibility = if (logged) View.GONE else View.VISIBLE
            // A guest sees the shop_guest string as the name; e-mail and mobile are still filled
            // from DataManager, though their container is hidden.
            nameTV.text = if (logged) dataManager.name else getString(R.string.shop_guest)
            emailTV.text = dataManager.email
            mobileTV.text = dataManager.mobile
            // Each verified label and its verify button have opposite visibility; for example, a
            // verified e-mail shows emailVerifiedTV and hides verifyEmailBtn.
            emailVerifiedTV.visibility = if (dataManager.isEmailVerified) View.VISIBLE else View.GONE
            verifyEmailBtn.visibility = if (dataManager.isEmailVerified) View.GONE else View.VISIBLE
            mobileVerifiedTV.visibility = if (dataManager.isMobileVerified) View.VISIBLE else View.GONE
            verifyMobileBtn.visibility = if (dataManager.isMobileVerified) View.GONE else View.VISIBLE
        }
    }

    // Only from this destination, so a double tap does not navigate twice.
    private fun verify(isMobile: Boolean) {
        val navController = getmRootView().findNavController()
        if (navController.currentDestination?.id == R.id.profileFragment)
            navController.navigate(R.id.verifyMobMailFragment, bundleOf("isMobile" to isMobile))
    }

    private fun openAuth(authType: Int) {
        // No dismiss or finish follows, so the profile stays beneath AuthActivity.
        startActivity(Intent(baseActivity, AuthActivity::class.java).putExtra(AuthActivity.AUTH_TYPE, authType))
    }
}
