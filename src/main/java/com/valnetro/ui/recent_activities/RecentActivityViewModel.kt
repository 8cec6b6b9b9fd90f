/*
 * Loads the recent activity list for the stored auth key on the io scheduler and reports the
 * outcome to the navigator on the ui scheduler. The activity's loading indicator is shown while
 * the request runs.
 */
package com.valnetro.ui.recent_activities

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class RecentActivityViewModel(baseActivity: BaseActivity<out BaseViewModel<*>>, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<RecentActivityNavigator>(baseActivity, dataManager, schedulerProvider) {
    fun getRecentList(baseActivity:BaseActivity<*>){
        compositeDisposable.add(dataManager.recentActivities(dataManager.authKey)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { baseActivity.showLoading() }
            .doFinally { baseActivity.hideLoading() }
            .doOnError { error -> navigator.errorAction(onError(error)) }
            .subscribe({
                // A delivered response can still be an API failure; isResponseSuccess decides
                // this, and a failure goes to errorAction.
                when(isResponseSuccess(baseActivity, it)){
                    true -> {
                        navigator.recentListFetched(it.recentActivty)
                    }
                    false -> {
                        navigator.errorAction(apiFailure())
                    }
                }}, {
                // already reported to the navigator in doOnError
            })
        )
    }
}
