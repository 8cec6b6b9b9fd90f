/*
 * Loads the about content for the fragment. The loading indicator wraps the request, and the
 * outcome is published through aboutData or passed to the navigator.
 */
package com.valnetro.ui.about

import androidx.lifecycle.MutableLiveData
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.response.AboutResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class AboutViewModel(
    baseActivity: BaseActivity<out BaseViewModel<*>>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<AboutNavigator>(baseActivity, dataManager, schedulerProvider) {

    val aboutData = MutableLiveData<AboutResponse>()

    /**
     * Fetches with the stored auth key on the io scheduler and delivers results on the ui
     * scheduler. Loading is shown on subscribe and hidden in doFinally, so it is cleared after
     * both success and error. A network error and an unsuccessful response both reach
     * navigator.errorAction, so setNavigator must have run first. Only successful responses update
     * aboutData.
     */
    fun getAboutData(baseActivity: BaseActivity<*>) {

        compositeDisposable.add(
            dataManager.getAbout(dataManager.authKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    baseActivity.showLoading()
                }
                .doFinally {
                    baseActivity.hideLoading()
                }
                .doOnError { e ->
                    navigator!!.errorAction(onError(e))
                }
                .subscribe { response: AboutResponse ->
                    if (isResponseSuccess(baseActivity, response)) {
                        aboutData.value = response
                    } else {
                        navigator!!.errorAction(apiFailure())
                    }
                }
        )
    }
}
