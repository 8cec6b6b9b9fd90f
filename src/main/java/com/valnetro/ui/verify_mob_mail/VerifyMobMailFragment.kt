/*
 * Verifies the user's mobile number or mail with a six-digit code. The "isMobile" argument picks
 * which one for sending, resending and verifying. setUp also starts the SMS User Consent flow:
 * when the user grants consent, the digits in the message are put into the code field and verified
 * straight away. The view model's counterOnGoing and countDown drive the resend button and timer.
 * On verified, the fragment sets refreshProfile on the activity-scoped MainViewModel and pops the
 * back stack. onDestroy unregisters the receiver and onDetach cancels the countdown.
 */
package com.valnetro.ui.verify_mob_mail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.android.synthetic.main.fragment_otpverification.view.*
import javax.inject.Inject

class VerifyMobMailFragment : BaseFragment<VerifyMobMailViewModel>(), VerifyMobMailNavigator {
    private var otp = ""

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var verifyMobMailViewModel: VerifyMobMailViewModel

    private lateinit var mainViewModel: MainViewModel

    private lateinit var mContext: Context

    override fun getViewModel(): VerifyMobMailViewModel {
        return verifyMobMailViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_otpverification
    }

    override fun performDependencyInjection() {
        fragmentComponent.inject(this)
    }

    override fun setNavigator() {
        verifyMobMailViewModel.setNavigator(this)
    }

    override fun setUpViewModel() {
        verifyMobMailViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            VerifyMobMailViewModel::class.java
        )
    }

    override fun setUp() {
        // mContext comes from onAttach, so setUp must run after attachment. Passing a null sender
        // lets a message from any sender be offered for consent.
        SmsRetriever.getClient(mContext).startSmsUserConsent(null)

        val intentFilter =
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The SEND_PERMISSION argument limits delivery to broadcasters that hold that permission.
        mContext.registerReceiver(
            smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null
        )

        // Fetching MainViewModel with the activity as owner gives the instance shared by
        // everything that asks the same activity for it.
        activity?.let {
            mainViewModel =
                ViewModelProviders.of(it, viewModelFactory).get(MainViewModel::class.java)
        }

        // getBoolean returns false when "isMobile" is absent, so the `!!` throws only if the
        // arguments bundle itself is null.
        verifyMobMailViewModel.sendOTP(baseActivity, arguments?.getBoolean("isMobile")!!)

        getmRootView().resendButton.setOnClickListener {
            verifyMobMailViewModel.sendOTP(
                baseActivity,
                arguments?.getBoolean("isMobile")!!
            )
        }

        getmRootView().confirmBTN.setOnClickListener {
            if (doValidation()) {
                verifyMobMailViewModel.verifyOTP(
                    baseActivity,
                    arguments?.getBoolean("isMobile")!!, otp
                )
            }
        }

        // Only one of the resend button or the timer is visible at a time, so resending is
        // possible only while no countdown runs.
        verifyMobMailViewModel.counterOnGoing.observe(viewLifecycleOwner, {
            if (it) {
                getmRootView().resendButton.visibility = View.GONE
                getmRootView().timer.visibility = View.VISIBLE
            } else {
                getmRootView().resendButton.visibility = View.VISIBLE
                getmRootView().timer.visibility = View.GONE
            }
        })

        verifyMobMailViewModel.countDown.observe(viewLifecycleOwner, {
            getmRootView().timer.text = it
        })

        // Resetting verified before acting keeps a redelivered true from repeating the snackbar
        // and the back-stack pop.
        verifyMobMailViewModel.verified.observe(viewLifecycleOwner, {
            if (it) {
                verifyMobMailViewModel.verified.value = false
                baseActivity.showSnackbar("Successfully Verified")
                mainViewModel.refreshProfile = true
                getmRootView().findNavController().popBackStack()
            }
        })
    }

    /**
     * Only emptiness and length are checked here: "12345" fails and "123456" passes.
     */
    private fun doValidation(): Boolean {
        getData()
        when {
            otp.isEmpty() -> {
                baseActivity.showSnackbar("Enter verification code.")
            }
            otp.length != 6 -> {
                baseActivity.showSnackbar("Enter correct verification code.")
            }
            else -> return true
        }
        return false
    }

    private fun getData() {
        otp = getmRootView().otp_view.text.toString().trim()
    }

    /**
     * This code ties the consent activity's result back to this fragment in onActivityResult.
     */
    private val SMS_CONSENT_REQUEST = 2

    /**
     * Only a SUCCESS status launches the consent screen; other codes are ignored. If the status
     * extra is missing, the cast throws and the outer catch drops the broadcast.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val smsRetrieverStatus =
                        extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                    when (smsRetrieverStatus.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            // Get consent intent
                            val consentIntent =
                                extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            try {
                                startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The message keeps only its digits, then the first six, e.g. "Code 482 913, valid 10 min"
     * becomes "48291310" and then "482913". getData re-reads the field so otp matches it, and the
     * code is verified without going through doValidation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                getmRootView().otp_view.setText(message?.replace("[^0-9]".toRegex(), "")?.take(6))
                getData()

                verifyMobMailViewModel.verifyOTP(
                    baseActivity,
                    arguments?.getBoolean("isMobile")!!, otp
                )
            }
        }
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, baseActivity)
    }

    /**
     * The context is kept here for setUp's consent and receiver calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDestroy() {
        // setUp registers the receiver once per fragment, with its first view, so it goes with the
        // fragment; one restored on the back stack and never shown holds no registration.
        if (mRootView != null) mContext.unregisterReceiver(smsVerificationReceiver)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // The countdown is cancelled when the fragment leaves its activity; one restored on the
        // back stack and never shown has no model and started none.
        if (::verifyMobMailViewModel.isInitialized) verifyMobMailViewModel.cancelCountDown()
    }
}
