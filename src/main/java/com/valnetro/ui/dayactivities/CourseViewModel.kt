/*
 * Loads a course's levels and day activities and publishes them through LiveData for the screen to
 * observe. courseDetailListApi sends the course and level ids with the stored auth key and shows
 * loading around the call. On success it always replaces dayList, but it updates the level list
 * and current position only when the request used the level id "-1". On an error it runs the
 * caller's needToLoad callback and passes the error to the navigator, if one is set. An
 * unsuccessful response changes nothing.
 */
package com.valnetro.ui.dayactivities

import androidx.lifecycle.MutableLiveData
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.model.DayActivity
import com.valnetro.data.model.api.model.LevelList
import com.valnetro.data.model.api.request.CourseDetailsApiRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class CourseViewModel constructor(baseActivity: BaseActivity<*>,
                                  dataManager: DataManager,
                                  schedulerProvider: SchedulerProvider)
    : BaseViewModel<CourseNavigator>(baseActivity, dataManager, schedulerProvider) {

    val levelList: MutableLiveData<MutableList<LevelList>> = MutableLiveData()
    val dayList: MutableLiveData<MutableList<DayActivity>> = MutableLiveData()
    /**
     * Zero-based index of the default level, set only from a "-1" response.
     */
    val currentPos: MutableLiveData<Int> = MutableLiveData()
    val courseName: MutableLiveData<String> = MutableLiveData()

    fun courseDetailListApi(activity: BaseActivity<*>,courseId: String?,levelId:String,needToLoad:()->Unit) {
        compositeDisposable.add(dataManager.fetchCourseLevelApi(dataManager.authKey, CourseDetailsApiRequest(courseId,levelId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    activity.showLoading()
                }
                .doFinally {
                    activity.hideLoading()
                }
                .doOnError {
                    // needToLoad runs only when the stream errors, not when the response reports
                    // failure, and before the error is reported.
                    needToLoad.invoke()
                    navigator?.errorAction(onError(it))
                }
                .subscribe { courseDetailsApiResponse ->
                    if (isResponseSuccess(activity,courseDetailsApiResponse) && courseDetailsApiResponse != null) {
                        // "-1" requests the level list together with the default level
                        if(levelId.equals("-1"))
                        {
                            levelList.value =  courseDetailsApiResponse.levelList
                            // defaultLevel is one-based, so a default level of 3 selects position
                            // 2 in levelList.
                            this.currentPos.value = courseDetailsApiResponse.defaultLevel.toInt() - 1
                        }
                        dayList.value = courseDetailsApiResponse.dayActivityList
                    }
                })
    }

}
