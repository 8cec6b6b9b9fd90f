/*
 * Drives the course details screen by loading course details, adding the selected subscription
 * plans to the cart and fetching video playback data. Each of these is an Rx call that runs on the
 * io scheduler, is observed on the ui scheduler and is kept in compositeDisposable. Results go
 * back through the CourseDetailsNavigator or the activity, while cart state is published in
 * LiveData. setSelected must be called before addToCart, because addToCart reads selected and does
 * nothing while it is null. A successful addition fills cartDesc, and the cart count text is
 * derived from it.
 */
package com.valnetro.ui.course_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.AddToCartRequest
import com.valnetro.data.model.api.request.GetPlayBackRequest
import com.valnetro.data.model.api.response.CourseDetailsResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class CourseDetailsViewmodel(
        baseActivity: BaseActivity<*>,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<CourseDetailsNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Set to true after each accepted add-to-cart response, including when the course was already
     * in the cart; nothing here sets it back to false.
     */
    val itemAdded = MutableLiveData(false)
    var cartDesc = MutableLiveData<CartDesc>()
    private val _selected = MutableLiveData<List<CourseDetailsResponse.CourseSubscriptionType>>()
    val selected: LiveData<List<CourseDetailsResponse.CourseSubscriptionType>> = _selected
    fun setSelected(item: List<CourseDetailsResponse.CourseSubscriptionType>) {
        _selected.value = item
    }
    /**
     * Derived from cartDesc and updated only while observed; for example CartDesc(3, ...) becomes
     * "3 Items in cart".
     */
    private val cartCount: LiveData<String> = Transformations.map(cartDesc) {
        "${it.itemCount} Items in cart"
    }
    fun getCartCount(): LiveData<String> {
        return cartCount
    }
    fun fetchDetails(activity:BaseActivity<*>,courseId: String) {
        compositeDisposable.add(dataManager.getCourseDetails(dataManager.authKey,courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { navigator.showLoading() }.doFinally { navigator.hideLoading() }
                .doOnError { navigator.errorAction(onError(it)) }
                .subscribe {
                    // A null response is reported as no data; a non-null one still has to pass the
                    // base class's isResponseSuccess check before the widgets are shown and
                    // filled.
                    if (it == null) {
                        navigator.errorAction(noData())
                    } else {
                        if (isResponseSuccess(activity,it)) {
                            navigator.showWidjets()
                            navigator.setHomedata(it)
                        } else {
                            navigator.errorAction(apiFailure())
                        }
                    }
                })
    }
    fun addToCart(activity:BaseActivity<*>,courseId:String) {
        // Nothing to add until a plan has been selected
        val selectedPlans = selected.value ?: return
        // One cart entry per selected plan, each carrying the course id, the data manager's
        // selected language and the plan's level-wise flag, price id, level id and secondary
        // price.
        val carts =ArrayList<AddToCartRequest.Cart>()
        selectedPlans.forEach {
            carts.add(AddToCartRequest.Cart(0,courseId,"",it.isLevelWise,dataManager.selectedLanguage,"",it.priceID,it.levelID,it.secondaryPrice))
        }
        compositeDisposable.add(dataManager.addToCart(dataManager.authKey, AddToCartRequest(carts))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }.doFinally { activity.hideLoading() }
                .doOnError { showErrorToast(it) }
                .subscribe {
                    it!!
                    if (isResponseSuccess(activity,it)) {
                        itemAdded.value=true
                        // Cart state is updated before the message check, so the count and prices
                        // refresh even when the server says the course was already added.
                        cartDesc.value=CartDesc(it.cartCount,it.primaryPrice,it.secondaryPrice)
                        // Matched against the exact English message text; any other message counts
                        // as a new addition and is passed to the navigator together with the
                        // current selection.
                        if (it.messageEn=="Course already added"){
                            baseActivity.showSnackbar("Course already added")
                        }else{
                            navigator.itemAddedSuccessfully(it.cartCount,it,selected.value!!)
                        }

                    } else {
                        navigator.errorAction(apiFailure())
                    }
                })


    }
    fun fetchVideoCipherApi(activity:BaseActivity<*>,encriptionId:String?) {
        compositeDisposable.add(dataManager.getPlayBack(dataManager.authKey, GetPlayBackRequest(encriptionId!!))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }.doFinally { activity.hideLoading() }
                .doOnError { showErrorToast(it) }
                .subscribe {
                    // A null response is ignored, so no player is set up and no error is shown.
                    if (it != null) {
                        navigator.setVedioPlayer(it.oTP,it.playBackInfo)
                    }
                })}

}
