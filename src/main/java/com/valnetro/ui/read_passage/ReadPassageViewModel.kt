/*
 * Sends the request that marks one passage as read for a day activity and reports the result to
 * the ReadPassageNavigator set by the fragment. The call runs on the io scheduler, and its result
 * is handled on the ui scheduler.
 */
package com.valnetro.ui.read_passage

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.ReadPassageCompleteRequestData
import com.valnetro.data.model.api.response.BaseResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class ReadPassageViewModel(baseActivity: BaseActivity<*>, dataManager: DataManager,
                           schedulerProvider: SchedulerProvider) : BaseViewModel<ReadPassageNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Shows the loader when the request starts and hides it when the stream ends, whether it
     * succeeded or failed. apiSuccess gets back the submitted passage's position.
     */
    fun readPassageSubmitApi(activity: BaseActivity<*>, readPassageId: Int, courseLevelDayActivityID: Int, readPassPosition: Int) {
        // The request carries the auth key from dataManager plus the activity id and passage id,
        // and the subscription is added to compositeDisposable.
        compositeDisposable.add(dataManager.submitReadPassageData(dataManager.authKey,
                ReadPassageCompleteRequestData(courseLevelDayActivityID, readPassageId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError { e -> showApiCallError(e, baseActivity) }
                .subscribe { response: BaseResponse ->
                    if (response.status.equals("true", ignoreCase = true)) navigator.apiSuccess(readPassPosition) else baseActivity.showErrorPage()
                })
    }
}
