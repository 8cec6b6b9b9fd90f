/*
 * Loads the user's payment history with the stored auth key on the io scheduler and reports the
 * result to the navigator on the ui scheduler. The passed activity shows a loading indicator at
 * subscription and hides it when the stream ends either way.
 */
package com.valnetro.ui.payment_history

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class PaymentHistoryViewModel(
    baseActivity: BaseActivity<out BaseViewModel<*>>, dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModel<PaymentHistoryNavigator>(baseActivity, dataManager, schedulerProvider) {

    fun fetchHistory(baseActivity: BaseActivity<BaseViewModel<*>>) {
        compositeDisposable.add(
            dataManager.getpaymentHistory(dataManager.authKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    baseActivity.showLoading()
                }
                .doFinally {
                    baseActivity.hideLoading()
                }
                .doOnError {
                    navigator.errorAction(onError(it))
                }
                .subscribe {
                    // A failed response goes to emptyData, and so does a successful one with null
                    // or empty data. Only a non-empty list reaches bindData, so the !! below
                    // cannot throw.
                    if (isResponseSuccess(baseActivity, it)) {
                        if (it.data.isNullOrEmpty()) {
                            navigator.emptyData()
                        } else {
                            navigator.bindData(it.data!!)
                        }
                    }
                    else navigator.emptyData()
                }
        )
    }
}
