package com.valnetro.ui.full_course

import androidx.lifecycle.MutableLiveData
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.data.model.api.request.GetCourseListRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

/*
 * Class Name       - FullCoursesViewmodel
 * Type             - ViewModel
 * Description      - Handles Data and business logic
 */
class FullCoursesViewmodel(
    baseActivity: BaseActivity<*>,      //BaseActivity
    dataManager: DataManager?,           //DataManager
    schedulerProvider: SchedulerProvider?) :                             //SchedulerProvider
    BaseViewModel<FullCoursesNavigator>(baseActivity, dataManager, schedulerProvider) {     //BaseViewModel

    var currentTag:       MutableLiveData<String> = MutableLiveData()      //Live Data of current tag
    val currentRVData: MutableLiveData<ArrayList<HomePageResponse.Data.CourseDetail>> = MutableLiveData()      //Live Data of course List

    /*
     * Method Name     - getCourseList
     * Parameters      - BaseActivity, bannerTag
     * Return          - void
     * Description     - To get Course List
     */
    fun getCourseList(baseActivity: BaseActivity<*>, bannerTag: String) {

        // The result stays in currentRVData, so observers keep the last good list when a later
        // call fails.
        compositeDisposable.add(
            dataManager.getCourseList(                      //Getting Course List
                dataManager.getAuthKey(),                               //Auth key
                GetCourseListRequest(bannerTag, dataManager.getSelectedLanguage())                               //Data request
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe{
                    baseActivity.showLoading()
                }.doFinally{
                    baseActivity.hideLoading()
                }
                .doOnError {
                    // Transport errors show a toast, while a response that fails isResponseSuccess
                    // goes to navigator.errorAction instead.
                    showErrorToast(it)
                }.subscribe {
                    if(isResponseSuccess(baseActivity, it)) {
                        // LiveData.setValue may only be called on the main thread. This relies on
                        // schedulerProvider.ui() delivering the result there.
                        currentRVData.value = it.data
                    }
                    else
                        navigator.errorAction(apiFailure())
                })
    }

}
