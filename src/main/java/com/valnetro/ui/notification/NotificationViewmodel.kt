/*
 * Loads the user's notification history with the stored auth key and publishes it through
 * notificationList for the fragment to observe. The request runs on the io scheduler and delivers
 * on the ui scheduler. The activity's loading indicator stays up from subscription until success
 * or error. Failures reach the fragment through the navigator's errorAction.
 */
package com.valnetro.ui.notification

import androidx.lifecycle.MutableLiveData

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.response.NotificationHistoryResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class NotificationViewmodel(
    baseActivity: BaseActivity<out BaseViewModel<*>>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<NotificationNavigator>(baseActivity, dataManager, schedulerProvider) {

    val notificationList = MutableLiveData<List<NotificationHistoryResponse.Data>>()

    fun getNotificationList(baseActivity: BaseActivity<*>) {
        // Adding the subscription to compositeDisposable lets it be disposed together with the
        // view model.
        compositeDisposable.add(
            dataManager.getNotifications(
                dataManager.authKey
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { baseActivity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError {
                    navigator.errorAction(onError(it))
                }
                .subscribe {
                    // A response counts only when isResponseSuccess accepts it. Otherwise
                    // apiFailure's error type goes to the navigator and notificationList keeps its
                    // previous value.
                    if (isResponseSuccess(baseActivity, it)) {
                        notificationList.value = it.data
                    } else navigator.errorAction(apiFailure())
                })
    }
}
