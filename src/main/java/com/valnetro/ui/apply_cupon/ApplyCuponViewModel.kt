/*
 * Fetches the coupon list using the stored auth key and hands it to the navigator. The request
 * runs on the io scheduler and results are observed on the ui scheduler. The passed activity's
 * loading indicator is shown on subscribe and hidden when the call ends either way.
 */
package com.valnetro.ui.apply_cupon

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.response.CuponeListResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class ApplyCuponViewModel(baseActivity: BaseActivity<*>?, dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : BaseViewModel<ApplyCuponNavigator>(baseActivity, dataManager, schedulerProvider) {

    fun getCuponList(baseActivity: BaseActivity<*>){

        // The subscription is added to compositeDisposable so it is held with the view model's
        // other work. Errors go to navigator.errorAction after onError classifies them.
        compositeDisposable.add(
                dataManager.getCuponList(dataManager.getAuthKey()).subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui()).doOnSubscribe { baseActivity.showLoading() }
                        .doFinally { baseActivity.hideLoading() }
                        .doOnError { throwable: Throwable? ->
                            navigator.errorAction(onError(throwable));
                        }

                        .subscribe { response: CuponeListResponse? ->
                            if (response!= null && isResponseSuccess(baseActivity, response)) {

                                // Only a non-null response that isResponseSuccess accepts reaches
                                // cuponListFetched; otherwise the list callback is never called.
                                navigator.cuponListFetched(response.data)

                            }

                        })





    }
}
