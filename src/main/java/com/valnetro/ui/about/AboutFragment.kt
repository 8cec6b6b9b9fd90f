package com.valnetro.ui.about

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes
import javax.inject.Inject

class AboutFragment : BaseFragment<AboutViewModel>(), AboutNavigator {
    private lateinit var aboutViewModel: AboutViewModel
    private lateinit var mainViewModel: MainViewModel
    /**
     * Filled only when aboutData delivers a response. The email tap handler reads it at tap time,
     * so it always uses the latest value.
     */
    private var supportMail = ""

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutId(): Int {
        return R.layout.fragment_about
    }

    override fun getViewModel(): AboutViewModel? {
        return aboutViewModel
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        aboutViewModel.navigator = this
    }

    override fun setUpViewModel() {
        // aboutViewModel is lateinit, so this must run before setNavigator or getViewModel is
        // called, or they throw.
        aboutViewModel =
            ViewModelProviders.of(this, viewModelFactory)[AboutViewModel::class.java]
    }

    override fun setUp() {
        setBackButton(getmRootView().findViewById<ImageView>(R.id.backButton))

        aboutViewModel.getAboutData(baseActivity)

        getmRootView().findViewById<TextView>(R.id.verNameTV).text =
            "Gios English ${getVersionName() ?: ""}"

        // The container stays hidden until the first successful response. A failed load leaves it
        // hidden behind the error page.
        aboutViewModel.aboutData.observe(viewLifecycleOwner, { response ->

            getmRootView().findViewById<FrameLayout>(R.id.aboutContainer).visibility = View.VISIBLE

            getmRootView().findViewById<TextView>(R.id.appDescTV).text = response.description
            getmRootView().findViewById<TextView>(R.id.addressTV).text = response.address
            getmRootView().findViewById<TextView>(R.id.emailTV).text = response.email
            supportMail = response.email
            getmRootView().findViewById<TextView>(R.id.copyRight).text = response.copyright
        })

        getmRootView().findViewById<TextView>(R.id.emailTV).setOnClickListener {
            try {
                val emailIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mailto:${supportMail}")
                )
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes,baseActivity)
    }

    /**
     * versionName can be null. setUp then shows no version.
     */
    private fun getVersionName(): String? {
        val packageInfo: PackageInfo =
            context!!.packageManager.getPackageInfo(baseActivity.packageName, 0)
        return packageInfo.versionName
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK from the error page means retry, so the same request runs again. Any other
        // result leaves this screen.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                aboutViewModel.getAboutData(baseActivity)
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
