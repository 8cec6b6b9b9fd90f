/*
 * Decides where checkout goes from the cart and changes the preferred currency, running each
 * server call on the io scheduler and handling its result on the ui scheduler. getAddress fetches
 * the customer's address and raises one of two LiveData flags: gotoUpdateAddress when the first
 * address line is empty, or gotoPayment otherwise. updateCurrency sends the chosen country id and,
 * on success, asks the navigator to reload the cart. Both calls show the activity's loading
 * indicator once subscribed and hide it on completion, error or disposal, and both subscriptions
 * are kept in compositeDisposable.
 */
package com.valnetro.ui.cart

import androidx.lifecycle.MutableLiveData
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.model.CustomerAddress
import com.valnetro.data.model.api.request.UpdateCurrencyRequest
import com.valnetro.data.model.api.response.BaseResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class CartViewmodel(baseActivity: BaseActivity<*>, dataManager: DataManager, schedulerProvider: SchedulerProvider)
    :BaseViewModel<CartNavigator>(baseActivity,dataManager,schedulerProvider){

        val gotoPayment = MutableLiveData<Boolean>()
        val gotoUpdateAddress = MutableLiveData<Boolean>()

        /**
         * Reads the login state from DataManager; no network call is made.
         */
        fun checkSignedOrnot():Boolean{
                return dataManager.isLogged()
        }

        /**
         * Written only by getAddress when the address is empty, and stays 0 until then.
         */
        var countryID:Int = 0

        fun getAddress(baseActivity: BaseActivity<*>) {

                compositeDisposable.add(
                        dataManager.getAddress(dataManager.authKey)
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .doOnSubscribe {
                                        baseActivity.showLoading()
                                }
                                .doFinally {
                                        baseActivity.hideLoading()
                                }
                                .doOnError { e: Throwable ->
                                        showErrorToast(e)
                                }
                                .subscribe { address: CustomerAddress ->
                                        if (isResponseSuccess(baseActivity, address)) {

                                                // An empty line1 counts as no usable address;
                                                // countryID is set before the flag so an observer of
                                                // gotoUpdateAddress can already read it.
                                                if(address.line1.isEmpty()){
                                                        countryID = address.countryID
                                                        gotoUpdateAddress.value = true
                                                }else{
                                                        gotoPayment.value = true
                                                }

                                        }
                                }
                )
        }

        /**
         * countryId is sent as a string inside UpdateCurrencyRequest, so 5 goes out as "5".
         */
        fun updateCurrency(baseActivity: BaseActivity<*>,countryId : Int) {

                compositeDisposable.add(
                        dataManager.updatePrefferedCurrency(dataManager.authKey,UpdateCurrencyRequest(countryId.toString()))
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .doOnSubscribe {
                                        baseActivity.showLoading()
                                }
                                .doFinally {
                                        baseActivity.hideLoading()
                                }
                                .doOnError { e: Throwable ->
                                        showErrorToast(e)
                                }
                                .subscribe { response: BaseResponse ->
                                        if (isResponseSuccess(baseActivity, response)) {
                                                // The cart is reloaded only when isResponseSuccess
                                                // accepts the reply; otherwise no navigator method
                                                // is called from here.
                                                navigator.updateCart()
                                        }
                                }
                )
        }
}
