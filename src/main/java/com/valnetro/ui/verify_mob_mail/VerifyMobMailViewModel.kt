/*
 * Requests and checks a one-time code for either the phone number or the email, chosen by the
 * isMobile flag. Both calls run the data manager request on the io scheduler and deliver it on the
 * ui scheduler. Each shows the activity's loading indicator on subscribe, hides it in doFinally,
 * and is added to compositeDisposable from the base class. sendOTP starts the countdown after a
 * response, while verifyOTP stores the server's verification flags and publishes the outcome
 * through verified.
 */
package com.valnetro.ui.verify_mob_mail

import androidx.lifecycle.MutableLiveData

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.GetOtpMobMailRequest
import com.valnetro.data.model.api.request.VerifyOtpForMobMailRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class VerifyMobMailViewModel(
    baseActivity: BaseActivity<*>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<VerifyMobMailNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Set to true when a code is accepted and false when the response check fails; a failed call
     * leaves it unchanged.
     */
    val verified = MutableLiveData<Boolean>()


    fun sendOTP(baseActivity: BaseActivity<BaseViewModel<*>>, isMobile: Boolean) {
        compositeDisposable.add(dataManager.getOtpVerification(
            dataManager.authKey, GetOtpMobMailRequest(
                isMobile
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                baseActivity.showLoading()
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the indicator is hidden on
                // every exit.
                baseActivity.hideLoading()

            }
            .doOnError {
                // Errors go to the navigator's errorAction with the result of onError, unlike
                // verifyOTP, which shows a toast.
                navigator.errorAction(onError(it))
            }
            .subscribe {
                // Runs for any emitted response, without looking at its content.
                startCountDown();
            })
    }


    fun verifyOTP(baseActivity: BaseActivity<BaseViewModel<*>>, isMobile: Boolean, otp: String) {
        compositeDisposable.add(dataManager.verifyOtpFormobileOrMail(
            dataManager.authKey,
            VerifyOtpForMobMailRequest(isMobile, otp)
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                baseActivity.showLoading()
            }
            .doFinally {
                baseActivity.hideLoading()

            }
            .doOnError {
                showErrorToast(it)
            }
            .subscribe { response ->
                    verified.value = if (isResponseSuccess(baseActivity, response)) {
                    // Both flags come from the response, so one successful check updates the
                    // stored state for phone and email alike.
                    dataManager.setMobileVerified(response.isMobileVerified)
                    dataManager.setEmailVerified(response.isEmailVerified)
                    true
                } else {
                        // The snackbar is shown before verified is set to false.
                        baseActivity.showSnackbar("Invalid OTP")
                        false
                    }

            })
    }
}
