/*
 * Fetches the banner tag list for the container screen and hands the result to the navigator. The
 * request runs on the io scheduler and is observed on the ui scheduler, and its subscription is
 * kept in compositeDisposable. The activity's loading indicator is shown on subscribe and hidden
 * in doFinally, so it is also hidden after an error. A good response goes to setPager, and every
 * other outcome goes to errorAction with its own error value.
 */
package com.valnetro.ui.full_course

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

/*
 * Class Name       - FullCourseContainerViewModel
 * Type             - ViewModel
 * Description      - FullContainerViewModel
 */
class FullCourseContainerViewModel(baseActivity: BaseActivity<out BaseViewModel<*>>?,      //BaseActivity
                                   dataManager: DataManager?,                             //DataManager
                                   schedulerProvider: SchedulerProvider?)                 //SchedulerProvider
    : BaseViewModel<FullCourseContainerNavigator>(baseActivity, dataManager, schedulerProvider) {   //BaseViewModel

    /*
     * Method Name     - getBannerList
     * Parameters      - BaseActivity<BaseViewModel<*>>?
     * Return          - void
     * Description     - To get the banner list
     */
    fun getBannerList(baseActivity: BaseActivity<BaseViewModel<*>>?) {

        // The auth key is read from dataManager each time the request is built.
        compositeDisposable.add(dataManager.getBannerTagList(dataManager.getAuthKey())                       //Get BannerList
            .subscribeOn(schedulerProvider.io())                                     //Schedulers
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe{
                // When baseActivity is null, the show and hide calls are both skipped.
                baseActivity?.showLoading()
            }.doFinally{
                baseActivity?.hideLoading()
            }
            .doOnError {
                navigator.errorAction(onError(it))         //doOnError
            }.subscribe {
            // There are three outcomes: a null response gives noData, a response that passes
            // isResponseSuccess goes to setPager, and any other response gives apiFailure.
            if(it == null)
                navigator.errorAction(noData())
            else if(isResponseSuccess(baseActivity, it)){
                navigator.setPager(it)
            } else {
                navigator.errorAction(apiFailure())
            }
        })
    }
}
