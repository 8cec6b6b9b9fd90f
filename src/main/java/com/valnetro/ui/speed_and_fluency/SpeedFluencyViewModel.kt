/*
 * Runs one upload through the data manager on the io scheduler and delivers the result on the ui
 * scheduler. The activity's loading indicator is shown on subscribe and hidden in doFinally, which
 * runs on success, error or disposal. The subscription is added to compositeDisposable.
 */
package com.valnetro.ui.speed_and_fluency

import android.content.Context
import android.net.Uri

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

/**
 * Uploads a recorded answer for one question and hands the returned recording URL to the
 * navigator with the recorded item's position; the question id is sent as a string.
 */
class SpeedFluencyViewModel (baseActivity: BaseActivity<*>,
                            dataManager: DataManager,
                            schedulerProvider: SchedulerProvider) :
        BaseViewModel<SpeedFluencyNavigator>(baseActivity, dataManager, schedulerProvider){

    /**
     * Loading and error display go to the activity argument, but the failure toast goes to the
     * constructor's baseActivity, so the two can be different objects.
     */
    fun uploadFile(activity: BaseActivity<*>, fileUri : Uri, contextData: Context,speedAndFluencyID:Int, pos: Int){
        compositeDisposable.add(dataManager.uploadSpeedNFluentRecord(contextData,dataManager.authKey,fileUri, speedAndFluencyID.toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    activity.showLoading()
                }.doFinally {
                    activity.hideLoading()
                }.doOnError { t->
                    showApiCallError(t,activity)
                }.subscribe{ response ->
                    if (response.status.equals("true",ignoreCase = true)){
                        run {
                            navigator.updateUrl(response.voioceRecordUrl, pos)
                        }
                    }else{
                        baseActivity!!.showToast("Something went wrong")
                    }
                })
    }

}
