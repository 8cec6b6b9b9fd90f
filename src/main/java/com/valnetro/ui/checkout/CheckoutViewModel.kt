/*
 * Drives checkout against the server: it fetches a checkout key or a BrainTree key and sends a
 * BrainTreeNounceRQST. Each call runs on the io scheduler, handles its result on the ui scheduler,
 * and shows the activity's loading indicator from subscription until it ends. Results go either to
 * a caller-supplied finished callback or to CheckoutNavigator: keyDeliverd with the key,
 * keyFetchError on any stream error in all three calls, and paymentFailed when the nounce reply is
 * not accepted. Five LiveData flags hold button and progress state for the screen, and this class
 * sets them only at construction.
 */
package com.valnetro.ui.checkout

import androidx.lifecycle.MutableLiveData
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.BrainTreeNounceRQST
import com.valnetro.data.model.api.response.BaseResponse
import com.valnetro.data.model.api.response.BrainTreeKeyResponse
import com.valnetro.data.model.api.response.GetCheckoutKeyResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class CheckoutViewModel(
        baseActivity: BaseActivity<out BaseViewModel<*>>,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<CheckoutNavigator>(baseActivity, dataManager, schedulerProvider) {

    val enablePayButton: MutableLiveData<Boolean> = MutableLiveData()
    val enableBrainTreeButton: MutableLiveData<Boolean> = MutableLiveData()
    val cardPaymentOngoing: MutableLiveData<Boolean> = MutableLiveData()
    val brainTreeOnGoing: MutableLiveData<Boolean> = MutableLiveData()
    val showStripeContainer: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Gives observers a defined state before any call: the pay button off, the BrainTree button
     * on, no card or BrainTree payment in progress, and the Stripe container hidden.
     */
    init {
        enablePayButton.value = false
        enableBrainTreeButton.value = true
        brainTreeOnGoing.value = false
        cardPaymentOngoing.value = false
        showStripeContainer.value = false
    }

    /**
     * On success, finished runs in place of keyDeliverd when the server says there is nothing to
     * pay, so no key reaches the navigator in that case.
     */
    fun getKey(
            activity: BaseActivity<*>,
            finished: () -> Unit
    ) {
        compositeDisposable.add(
                dataManager.getCheckoutKey(dataManager.getAuthKey())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .doOnSubscribe {
                            activity.showLoading()
                        }
                        .doFinally {
                            activity.hideLoading()
                        }
                        .doOnError { e: Throwable ->
                            navigator.keyFetchError()
                        }
                        .subscribe { response: GetCheckoutKeyResponse ->
                            if (isResponseSuccess(baseActivity, response)) {
                                // An exact, case-sensitive match: a message reading "nothing to
                                // pay" still goes to keyDeliverd.
                                if(response.messageEn.equals("Nothing to pay")){
                                    finished.invoke()
                                }else {
                                    navigator.keyDeliverd(response)
                                }

                            }
                        }

        )
    }

    /**
     * On success the whole BrainTreeKeyResponse goes to finished; an unaccepted reply calls
     * neither finished nor any navigator method from here.
     */
    fun getBTKey(
        activity: BaseActivity<*>,
        finished: (BrainTreeKeyResponse) -> Unit
    ) {
        compositeDisposable.add(
            dataManager.getBTKey(dataManager.getAuthKey())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    activity.showLoading()
                }
                .doFinally {
                    activity.hideLoading()
                }
                .doOnError { e: Throwable ->
                    navigator.keyFetchError()
                }
                .subscribe { response: BrainTreeKeyResponse ->
                    if (isResponseSuccess(baseActivity, response)) {
                            finished.invoke(response)
                    }
                }

        )
    }

    /**
     * Unlike the key calls, an unaccepted reply reaches paymentFailed, while a stream error still
     * reaches keyFetchError.
     */
    fun nounceToServer(
        activity: BaseActivity<*>,
        rqst: BrainTreeNounceRQST,
        finished: () -> Unit
    ) {
        compositeDisposable.add(
            dataManager.nounceToServer(dataManager.getAuthKey(),rqst)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    activity.showLoading()
                }
                .doFinally {
                    activity.hideLoading()
                }
                .doOnError { e: Throwable ->
                    navigator.keyFetchError()
                }
                .subscribe { response: BaseResponse ->
                    if (isResponseSuccess(baseActivity, response)) {
                        finished.invoke()
                    } else {
                        navigator.paymentFailed()
                    }
                }

        )
    }
}
