package com.valnetro.ui.payment_status

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PaymentStatusViewModel(
    baseActivity: BaseActivity<out BaseViewModel<*>>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModel<PaymentStatusNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Calls goIntent once, on the UI scheduler, five seconds after subscribing. An earlier timer is
     * dropped first, so a screen recreated over this model starts its own and only one fires.
     */
    fun startDelay(goIntent: () -> Unit) {
        compositeDisposable.clear()
        compositeDisposable.add(
            Observable.timer(5, TimeUnit.SECONDS).flatMap {
                // The emitted value is never read. It only turns the timer tick into one callback.
                Observable.create<String> { emitter ->
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    goIntent()
                }
        )
    }
}
