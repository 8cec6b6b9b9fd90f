/*
 * Loads the home page through DataManager with the stored auth key and selected language. The
 * request runs on the io scheduler and is delivered on the ui scheduler, with the activity showing
 * a loading indicator meanwhile. A non-null, successful response with at least one section goes to
 * the navigator's setHomedata. A null body, failed response, empty section list or stream error
 * goes to errorAction instead. The navigator must be set before a response arrives.
 */
package com.valnetro.ui.home

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.data.model.api.request.HomeApiRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.CourseCatTypes
import com.valnetro.utils.rx.SchedulerProvider

class HomeViewModel (
    baseActivity: BaseActivity<*>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<HomeNavigator>(baseActivity,dataManager, schedulerProvider) {

   fun fetchHome(activity: BaseActivity<*>) {
        compositeDisposable.add(dataManager
            .fetchHomeApi(
               dataManager.authKey,HomeApiRequest(dataManager.selectedLanguage)
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { activity.showLoading() }
            .doFinally { activity.hideLoading() }
            .doOnError { navigator.errorAction(onError(it)) }
            .subscribe {data ->
                if (data != null) {
                    if (isResponseSuccess(activity, data)){
                        // An empty section list is reported as no data even if recent activities
                        // came back.
                        if(data.data!=null && data.data.isNotEmpty()) {

                            // Recent activities are shown as the first section
                            if (data.recentActivty!=null) {
                                // Inserting at index 0 of the response's own list puts recent
                                // activities first, so three API sections become four with recent
                                // activities on top.
                                data.data.add(0,
                                    HomePageResponse.Data(
                                        CourseCatTypes.RECENT_ACTIVITY,
                                        ArrayList(),
                                        "Recently Completed Activities",
                                        true,
                                        data.recentActivty!!
                                    )
                                )
                            }
                            navigator.setHomedata(data.data, data.cartCount.toInt())
                        } else navigator.errorAction(noData())
                    }else navigator.errorAction(apiFailure())
                } else navigator.errorAction(noData())
            })
    }


}
