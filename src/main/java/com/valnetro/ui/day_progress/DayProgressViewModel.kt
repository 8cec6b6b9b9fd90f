/*
 * Fetches day progress through the data manager and reports the outcome to a DayProgressNavigator.
 * The request runs on the IO scheduler and delivers on the UI scheduler. The activity's loading
 * indicator shows from subscription until the request ends, either way. The subscription is added
 * to compositeDisposable alongside the view model's other subscriptions.
 */
package com.valnetro.ui.day_progress

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.ActivityProgressRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class DayProgressViewModel constructor(baseActivity: BaseActivity<out BaseViewModel<*>>,
                                    dataManager: DataManager,
                                    schedulerProvider: SchedulerProvider)
    : BaseViewModel<DayProgressNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * The request is sent with the auth key stored in the data manager.
     */
    fun dayProgress( activity: BaseActivity<*>,activityProgressRequest: ActivityProgressRequest) {
        compositeDisposable.add(dataManager.getDayProgress(dataManager.authKey, activityProgressRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    activity.showLoading()
                }
                .doFinally {
                    activity.hideLoading()

                }
                .doOnError { error ->
                     navigator.errorAction(onError(error))
                }
                .subscribe { progrssresponse ->
                    if(progrssresponse == null){
                        // A null response and an unsuccessful one both go to errorAction, but with
                        // different error values, so the screen can tell no data from an API
                        // failure.
                        navigator.errorAction(noData())
                    }else{
                        if (isResponseSuccess(activity,progrssresponse)) {
                            navigator.dataFetched(progrssresponse)
                        } else {
                            navigator.errorAction(apiFailure())
                        }
                    }
                })
    }

}
