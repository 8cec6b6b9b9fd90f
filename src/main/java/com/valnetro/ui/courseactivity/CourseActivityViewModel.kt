/*
 * Loads one day's activities for CourseActivity and reports the outcome through its navigator. The
 * request carries the stored auth key and runs on the io scheduler. The answer is handled on the
 * ui scheduler, the loading view shows from subscription until the call ends either way, and the
 * subscription is kept in compositeDisposable.
 */
package com.valnetro.ui.courseactivity

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.DayActivityRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class CourseActivityViewModel(baseActivity: BaseActivity<*>,
                              dataManager: DataManager,
                              schedulerProvider: SchedulerProvider)
    : BaseViewModel<CourseActivityNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * A failed answer opens the oops page, a day without activities the no-data page.
     */
    fun fetchDayActivity(activity: BaseActivity<*>, dayId: String?, courseId: String?, levelId: String?) {
        compositeDisposable.add(dataManager.fetchDayActivityApi(dataManager.authKey, DayActivityRequest(dayId, courseId, levelId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .subscribe({ response ->
                    val list = response.footerData?.activityDayData
                    // The success check comes first, so a failed response reports as such even
                    // when it holds a list; a null footerData counts as no list and gives the
                    // no-data error.
                    when {
                        !isResponseSuccess(activity, response) -> navigator.errorAction(apiFailure())
                        list.isNullOrEmpty() -> navigator.errorAction(noData())
                        else -> navigator.dayActivityFetched(list)
                    }
                }, { navigator.errorAction(onError(it)) }))
    }
}
