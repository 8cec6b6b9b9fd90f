/*
 * MainViewModel holds the cart screen's state as LiveData and keeps it in step with the server
 * through DataManager calls made with RxJava. Every DataManager call runs on the io scheduler and
 * delivers its result on the ui scheduler. Each one shows the activity's loading indicator around
 * the request and is added to compositeDisposable. getCart sets the totals, coupon count and
 * address flags, then calls getCurrencyList to build the currency lists on the computation
 * scheduler. applyCupon, removeCupon and deleteFromCart then change amountToPay, subTotal, saved
 * and couponCode based on each response, and checkLogin schedules a one-time delayed login prompt
 * for guests.
 */
package com.valnetro.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.valnetro.data.DataManager
import com.valnetro.data.Resource
import com.valnetro.data.Status
import com.valnetro.data.model.api.request.DeleteCartRQST
import com.valnetro.data.model.api.response.AudienceResponse
import com.valnetro.data.model.api.response.CartDataResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.ErrorTypes
import com.valnetro.utils.rx.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MainViewModel(
    baseActivity: BaseActivity<*>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<MainNavigator>(
    baseActivity, dataManager, schedulerProvider
) {

    /**
     * Copied from the latest getCart response; both stay false until a cart has loaded.
     */
    var isAddressNeeded: Boolean = false
    var isZipRequired: Boolean = false
    var refreshHome = false
    var refreshProfile = false


    val cartCount: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Only emits once cartCount has been set; a null posted to cartCount reaches observers as 0.
     */
    val liveCartCount: LiveData<Int> = Transformations.map(cartCount) {
        it ?: 0
    }
    val cartErrorStatus:MutableLiveData<ErrorTypes> = MutableLiveData()
    val cartLoading= MutableLiveData<Boolean>()
    val cartData:MutableLiveData<Resource<CartDataResponse>> = MutableLiveData()
    val amountToPay=MutableLiveData<String>()
    val saved=MutableLiveData<String>()
    val subTotal=MutableLiveData<String>()
    val couponNo=MutableLiveData<Int>()
    val couponCode=MutableLiveData<String>()
    val cuponErrorString= MutableLiveData<String>()
    val goBack= MutableLiveData<Boolean>()
    val addressAdded= MutableLiveData<Boolean>()

    /**
     * Makes checkLogin schedule its prompt at most once per view model.
     */
    var firstLoad=true

    var toolbarTitle:MutableLiveData<String> = MutableLiveData()

    /**
     * Holds the currency strings, the country ids in the same order as the cart's countryData, and
     * the cart's country id as a String.
     */
    var currencyData : MutableLiveData<Triple<ArrayList<String>, ArrayList<Int>,String>> = MutableLiveData()




    fun removeCupon(activity: BaseActivity<*>) {
        compositeDisposable.add(
            dataManager.removeCoupon(dataManager.authKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .doOnError { showErrorToast(it)  }
                .subscribe {
                    if(isResponseSuccess(activity,it))
                    {
                        // Restores the payable amount to subTotal, which getCart, applyCupon or
                        // deleteFromCart last set to the total before any discount.
                        amountToPay.value=subTotal.value
                        saved.value=null
                        couponCode.value=null
                        baseActivity.showSnackbar("Coupon removed.")
                    }

                }

        )
    }

    fun getCart(activity: BaseActivity<*>) {
        compositeDisposable.add(dataManager.getCart(dataManager.authKey)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe{activity.showLoading()
                cartLoading.value=true
            }
            .doFinally {activity.hideLoading()
                cartLoading.value=false
            }
            .doOnError { cartErrorStatus.value=onError(it) }
            .subscribe {
                cartData.value=Resource(Status.SUCCESS,it,null,null)
                // The currency lists are rebuilt from every cart response.
                getCurrencyList(it.countryData,it.countryID)
                amountToPay.value=it.totalAmount
                // A freshly loaded cart has no coupon applied, so the subtotal equals the total,
                // and saved and couponCode are cleared.
                subTotal.value=it.totalAmount
                saved.value=null
                couponNo.value=it.couponCount
                couponCode.value=null
                isAddressNeeded = it.isAddressMandatory
                isZipRequired = it.zipCodeRequired

            }

        )
    }

    fun applyCupon(baseActivity: BaseActivity<*>, cuponCode: String, fromBtn: Boolean) {
        compositeDisposable.add(dataManager.applyCupon(dataManager.authKey,cuponCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { baseActivity.showLoading() }
            .doFinally { baseActivity.hideLoading() }
            .doOnError { showErrorToast(it) }
            .subscribe {
                // Success is detected by an exact, case-sensitive match of messageEn against
                // "Success", not by isResponseSuccess.
                if(it.messageEn.equals("Success"))
                {
                    // A success response with null or empty data leaves every field unchanged and
                    // shows no message.
                    if(!it?.data.isNullOrEmpty())
                    {
                        amountToPay.value=it.data[0].totalAmount
                        saved.value=it.data[0].amountSaved
                        subTotal.value=it.data[0].subTotal
                        couponCode.value=it.data[0].couponCode
                        goBack.value=true
                        cuponErrorString.value=null
                        baseActivity.showSnackbar("Coupon applied")
                    }

                }
                else
                {
                    // When fromBtn is true, the server message appears as a snackbar and the
                    // inline error holds no message. Otherwise the message goes into
                    // cuponErrorString.
                    if(fromBtn)
                    {
                        baseActivity.showSnackbar(it.messageEn)
                        cuponErrorString.value=""
                    }
                    else
                    cuponErrorString.value=it.messageEn
                }

            }

        )
    }

    fun deleteFromCart(
        baseActivity: BaseActivity<BaseViewModel<*>>,
        pos: Int,
        cartId: String,
        couponCode: String,
        cartData: CartDataResponse.Data
    )
    {
        compositeDisposable.add(dataManager.deleteCartItem(dataManager.authKey, DeleteCartRQST(cartId,couponCode))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe{
                cartLoading.value=true
                baseActivity.showLoading()
            }
            .doFinally {
                cartLoading.value=false
                baseActivity.hideLoading()
            }
            .doOnError { showErrorToast(it) }
            .subscribe {
                if (isResponseSuccess(baseActivity, it)) {
                    baseActivity.showSnackbar("Deleted successfully")
                    // The cartData parameter shadows the field, so this. is needed to update the
                    // LiveData.
                    this.cartData.value=Resource(Status.SUCCESS,it,null,null)
                    cartCount.value=it?.cartCount
                    amountToPay.value=it.totalAmount
                    // With no coupon, the subtotal equals the new total and saved is cleared. With
                    // a coupon, the server's subTotal and amountSaved are used instead.
                    if(couponCode.isEmpty()) {
                        subTotal.value=it.totalAmount
                        saved.value = null
                    }
                    else
                    {
                        subTotal.value=it.subTotal
                        saved.value=it.amountSaved
                    }
                }
            }
        )
    }

    fun resetData() {
        amountToPay.value=null
        subTotal.value=null
    }

    fun checkLogin() {
        if(firstLoad)
        {
            firstLoad=false
            // Guests get the login prompt once, 10 seconds after the first load
            if(!dataManager.isLogged)
                // Observable.timer emits a single item after 10 seconds, and flatMap turns it into
                // one empty-string item, so showLoginPopUp is called once on the ui scheduler.
                // Clearing compositeDisposable before then cancels the prompt.
                compositeDisposable.add(
                    Observable.timer(10,TimeUnit.SECONDS).flatMap {
                        Observable.create<String> { emitter ->
                            emitter.onNext("")
                            emitter.onComplete()
                        }

                    }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe {  navigator.showLoginPopUp()}

                )
            }
    }

    fun getCurrencyList(
        countryData: List<AudienceResponse.CountryData>,countryID:Int) {
        compositeDisposable.add(
            generateCurrencyList(countryData)
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { baseActivity.showLoading() }
            .doFinally { baseActivity.hideLoading() }
            .subscribe {
                // The country id is passed along unchanged except for conversion to a String, so
                // it can travel with the two lists.
                currencyData.value=Triple(it.first, it.second,countryID.toString())
            }
        )
    }

    private fun generateCurrencyList(
        countryData: List<AudienceResponse.CountryData>
    ): Observable<Pair<ArrayList<String>, ArrayList<Int>>> {

        // fromCallable delays building the lists until subscription, so the loops run on the
        // computation scheduler chosen in getCurrencyList.
        return Observable.fromCallable {
            val currency = arrayListOf<String>()
            val countryId = arrayListOf<Int>()
            // The two loops make parallel lists, where index i in both refers to countryData[i].
            // An empty countryData gives two empty lists.
            for (item in countryData) {
                currency.add(item.currency)
            }
            for (item in countryData) {
                countryId.add(item.countryID)
            }
            return@fromCallable Pair(currency, countryId)
        }
    }
}
