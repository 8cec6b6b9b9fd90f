/*
 * Hosts the app's main navigation graph with a bottom navigation bar, shows or hides the toolbar
 * and bottom bar for each destination, and keeps a cart badge in step with the view model's cart
 * count. It also forces an immediate Play in-app update when one is available. The navigation
 * listener keeps the current destination id in mCurrentDest, which the back handling and
 * showLoginPopUp then read. onResume reuses the AppUpdateManager that setUp creates. Error
 * callbacks open ErrorActivity with a message string. On destroy, a unique background job is
 * queued to clear audio files.
 */
package com.valnetro.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.valnetro.R
import com.valnetro.data.model.api.response.CartDataResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.work.ClearAudioFiles
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity<MainViewModel>(), MainNavigator {

    // Request code shared by both update flows; onActivityResult matches it to close the activity
    // when the immediate update does not finish with RESULT_OK.
    private val IMMEDIATE_RQST_CODE = 156

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var appUpdateManager: AppUpdateManager
    private var mAppUpdateInfo: AppUpdateInfo? = null

    private var mMenu: Menu? = null

    private lateinit var navController: NavController
    private var doubleBackToExitPressedOnce = false

    // Stays 0 until the first destination change, so neither the payment status case nor the
    // profile check matches before then.
    private var mCurrentDest: Int = 0

    // Built once per activity instance; onDestroy enqueues it under a unique name with KEEP, so it
    // is not added again while a job with that name is still pending.
    private val clearAudioFiles = OneTimeWorkRequest.Builder(ClearAudioFiles::class.java)
        .build()

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getViewModel(): MainViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java)
    }

    override fun performDependencyInjection() {
        activityComponent.inject(this)
    }

    override fun setNavigator() {
        viewModel.setNavigator(this)
    }

    override fun setUp() {

        navController = findNavController(R.id.nav_host_fragment)
        home_bottom_navigation.setupWithNavController(navController)

        // A zero count removes the badge instead of showing 0; a count of 3 creates or reuses the
        // cart tab badge and sets it to 3.
        viewModel.liveCartCount.observe(this, Observer { cartCount ->
            if (cartCount != 0) {
                val badge = home_bottom_navigation.getOrCreateBadge(R.id.cartFragment)
                badge.number = cartCount
            } else home_bottom_navigation.removeBadge(R.id.cartFragment)

        })

        navController.addOnDestinationChangedListener { _, destination, _ ->

            mCurrentDest = destination.id
            // Only these three destinations show the toolbar, and each sets its own title;
            // recentActivityFragment takes the else branch and gets my_activities.
            toolbar.visibility = when (destination.id) {
                R.id.moreFragment, R.id.paymentHistoryFragment, R.id.recentActivityFragment -> {
                    viewModel.toolbarTitle.value = getString(
                        when (destination.id) {
                            R.id.moreFragment -> R.string.more
                            R.id.paymentHistoryFragment -> R.string.payment_history
                            else -> R.string.my_activities
                        }
                    )
                    View.VISIBLE

                }
                else -> View.GONE
            }

            // The bottom bar shows only on home and profile and is hidden everywhere else.
            when (destination.id) {
                R.id.homeFragment -> {
                    home_bottom_navigation.visibility = View.VISIBLE
                }
                R.id.profileFragment -> {
                    home_bottom_navigation.visibility = View.VISIBLE
                }
                else -> home_bottom_navigation.visibility = View.GONE
            }

        }

        FirebaseMessaging.getInstance().subscribeToTopic("ValneTro")

        // Calls the superclass onBackPressed directly, not this class's onBackPresses.
        backButton.setOnClickListener { super.onBackPressed() }

        viewModel.toolbarTitle.observe(this, Observer {
            title_tool_bar.text = it
        })

        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // The task completes asynchronously. An immediate update starts only when one is available
        // and that type is allowed, and its result comes back under IMMEDIATE_RQST_CODE.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            mAppUpdateInfo = appUpdateInfo
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {

                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this@MainActivity,
                    IMMEDIATE_RQST_CODE
                )
            }
        }

    }

    override fun showErrorPage() {
        onApiFailure()
    }

    override fun noDataPage() {
        showPage(getString(R.string.no_data))
    }

    override fun onInternetConnectionFailure() {
        showPage(getString(R.string.no_internet))
    }

    override fun onApiFailure() {
        showPage(getString(R.string.oops))
    }

    // The message goes in the "action" extra. Results for RETRY_ON_ACTIVITY are handled by the
    // superclass, because onActivityResult here checks only IMMEDIATE_RQST_CODE.
    private fun showPage(action: String) {
        val intent = Intent(this, ErrorActivity::class.java)
        intent.putExtra("action", action)
        startActivityForResult(intent, ErrorActivity.RETRY_ON_ACTIVITY)
    }

    override fun onBackPresses() {

        // On the payment status screen, back recreates the activity instead of leaving. Elsewhere,
        // the first press shows a toast and sets the flag, and a second press within 2000 ms falls
        // through to the superclass. For example, presses at 0 and 1500 ms exit, while presses at
        // 0 and 2500 ms show the toast twice.
        when (mCurrentDest) {
            R.id.paymentStatusFragment -> recreate()
            else -> {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }

                this.doubleBackToExitPressedOnce = true
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT)
                    .show()

                Handler().postDelayed({
                    doubleBackToExitPressedOnce=false
                }, 2000)

            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun showLoginPopUp() {
        // On the profile screen the register popup is not opened.
        if (mCurrentDest != R.id.profileFragment) {
            navController.navigate(R.id.action_global_registerpopup)
        }
    }

    private fun facebookLogTrigger(cartData: CartDataResponse.Data) {
        val loggerBundle = Bundle()
        loggerBundle.putString("course_name", cartData.courseName)
        loggerBundle.putString("type", cartData.levelName)
    }

    override fun onDestroy() {
        super.onDestroy()
        WorkManager.getInstance().enqueueUniqueWork(
            "Clear Work",
            ExistingWorkPolicy.KEEP,
            clearAudioFiles
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancelled immediate update, finishes the
        // activity, so the screen is not used without updating.
        if (requestCode == IMMEDIATE_RQST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                finish()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Update info is fetched again on every resume, so an immediate update left mid-way, for
        // example after the user switched away, is picked up again with the same request code.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this@MainActivity,
                        IMMEDIATE_RQST_CODE
                    )
                }
            }

    }

}
