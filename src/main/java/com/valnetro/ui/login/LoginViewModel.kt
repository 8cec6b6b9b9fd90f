/*
 * Logs a user in through DataManager. On success it stores the session token and profile, then
 * signals the fragment through goback. Network work runs on the io scheduler, and results arrive
 * on the ui scheduler, where the loading indicator, snackbars and LiveData update happen.
 */
package com.valnetro.ui.login

import androidx.lifecycle.MutableLiveData

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.LoginRequestData
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class LoginViewModel(baseActivity: BaseActivity<out BaseViewModel<*>>, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<LoginNavigator>(baseActivity, dataManager, schedulerProvider) {
    /**
     * Observed by LoginFragment. It is set true only after a successful login, and the observer
     * resets it to false.
     */
    val goback = MutableLiveData<Boolean>()
    fun login(email: String, password: String, baseActivity: BaseActivity<BaseViewModel<*>>,simCountryIso:String) {
        compositeDisposable.add(dataManager.login(dataManager.authKey, LoginRequestData(password, false, email,simCountryIso))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { disposable -> baseActivity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError { e-> showErrorToast(e) }
                .subscribe { response ->
                    if (isResponseSuccess(baseActivity, response)) {
                        // The token and profile are saved before goback is set. Because setValue
                        // notifies active observers synchronously, authSuccess runs with the new
                        // session already stored.
                        dataManager.setAuthKey(response.tocken)
                        dataManager.setMobile(response.mobile)
                        dataManager.setName(response.name)
                        dataManager.setEmail(response.email)
                        // The flags are primitive booleans, so a response without one reads as
                        // false (unverified) and the non-null assertions never throw.
                        dataManager.setMobileVerified(response.isMobileVerified!!)
                        dataManager.setEmailVerified(response.isEmailVerified!!)
                        dataManager.setIsLogged(true)
                        goback.value = true

                        baseActivity.showSnackbar("Successfully logged in")
                    } else {
                        // Responses that isResponseSuccess rejects show the server's English
                        // message. Network errors instead reach showErrorToast through doOnError.
                        baseActivity.showSnackbar(response.messageEn)
                    }
                })
    }
}
