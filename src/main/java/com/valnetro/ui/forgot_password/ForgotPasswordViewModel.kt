/*
 * Drives a three-step password reset through the data manager: request a code, check it, then set
 * the new password. Each step sends one request built from its arguments and the stored auth key,
 * runs it on the io scheduler, handles the reply on the ui scheduler and adds the subscription to
 * compositeDisposable. A loader shows from subscription until the stream ends either way, and
 * errors raise a toast. The customer ID from the first step's reply goes to the navigator and must
 * be sent again with the code and with the new password.
 */
package com.valnetro.ui.forgot_password

import androidx.lifecycle.MutableLiveData

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.ForgotPasswordRequest
import com.valnetro.data.model.api.request.UpdatePasswordRequest
import com.valnetro.data.model.api.request.ValidateOtcRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class ForgotPasswordViewModel(baseActivity: BaseActivity<out BaseViewModel<*>>, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<ForgetpasswordNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Set to true only after the new password is accepted and the session fields have been stored.
     */
    val finished = MutableLiveData<Boolean>()

    fun forgotPassword(baseActivity: BaseActivity<BaseViewModel<*>>, phoneOrEmail: String, isFromFirstPage: Boolean) {


        compositeDisposable.add(
            dataManager.forgotPassword(dataManager.getAuthKey(), ForgotPasswordRequest(phoneOrEmail))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { baseActivity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError { error -> showErrorToast(error) }
                .subscribe { response ->
                    if (isResponseSuccess(baseActivity,  response)) {

                        // The same request serves as first send and as resend: the first page
                        // moves on to code entry with the returned customer ID, while any other
                        // caller stays put and restarts its countdown.
                        if (isFromFirstPage){
                            navigator.gotoOtpVerification(response.customerID)
                        }else{
                            baseActivity.showSnackbar("Verification code successfully sent.")
                            navigator.startCountDown()
                        }


                    } else {
                        // Failed replies show the server's English message instead of moving on.
                        baseActivity.showSnackbar( response.messageEn)
                    }

                }
        )
    }

    fun verifyOTP(baseActivity: BaseActivity<BaseViewModel<*>>, otp: String, customerId: String) {


        compositeDisposable.add(
            dataManager.validateOTC(dataManager.getAuthKey(), ValidateOtcRequest(customerId, otp))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { baseActivity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError { error -> showErrorToast(error) }
                .subscribe { response ->

                    if (isResponseSuccess(baseActivity,  response)) {
                        navigator.gotoPasswordUpdate()
                    } else {
                        baseActivity.showSnackbar( response.messageEn)
                    }

                }
        )
    }

    fun updatePassword(baseActivity: BaseActivity<BaseViewModel<*>>, customerId: String, password:String) {


        compositeDisposable.add(
            dataManager.updatePassword(dataManager.getAuthKey(), UpdatePasswordRequest(customerId, password))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { baseActivity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError { error -> showErrorToast(error) }
                .subscribe { response ->

                    if (isResponseSuccess(baseActivity,  response)) {


                        // A successful reset signs the user in: the returned token replaces the
                        // stored auth key, the profile and verification flags are copied over, and
                        // the logged flag is set last.
                        dataManager.authKey = response.tocken
                        dataManager.mobile = response.mobile
                        dataManager.name = response.name
                        dataManager.email = response.email
                        dataManager.setMobileVerified(response.isMobileVerified)
                        dataManager.setEmailVerified(response.isEmailVerified)
                        dataManager.setIsLogged(true)

                        finished.value = true
                        baseActivity.showSnackbar( "Password reset successfully")
                    } else {
                        baseActivity.showSnackbar( response.messageEn)
                    }

                }
        )
    }
}
