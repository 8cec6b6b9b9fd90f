/*
 * Loads the audience list, registers a new account and splits audience country data into currency
 * and country-id lists. Each public method adds one Rx chain to compositeDisposable; the chain
 * does its work off the UI thread, shows the activity's loading indicator on subscribe, hides it
 * in doFinally and delivers results on the UI scheduler. Audience results go to the navigator,
 * registration success goes out through goBack, and currency lists go to a caller's callback.
 */
package com.valnetro.ui.create_account

import androidx.lifecycle.MutableLiveData
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.RegistrationRequest
import com.valnetro.data.model.api.response.AudienceResponse
import com.valnetro.data.model.api.response.RegisterResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider
import io.reactivex.Observable

class CreateAccountViewModel(
    baseActivity: BaseActivity<out BaseViewModel<*>>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<CreateAccountNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Set to true only after a successful registration, so an observer can leave the screen.
     */
    val goBack = MutableLiveData<Boolean>()

    /**
     * A response that fails isResponseSuccess produces no navigator call.
     */
    fun getAudienceList(activity: BaseActivity<*>) {
        compositeDisposable.add(
            dataManager.getAudienceList(
                dataManager.authKey
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    activity.showLoading()
                }
                .doFinally {
                    activity.hideLoading()
                }
                .doOnError {
                    navigator?.errorAction(onError(it))
                }
                .subscribe { response ->
                    if (isResponseSuccess(activity, response)) {
                        // Index i of audienceNames is the name of response.data[i], so a picked
                        // position maps back to its entry.
                        val audienceNames = arrayListOf<String>()
                        response.data.forEach {
                            audienceNames.add(it.audienceName)
                        }
                        navigator.audienceList(response.data, audienceNames, response.countryCode, response)
                    }

                }
        )
    }

    fun register(
        baseActivity: BaseActivity<BaseViewModel<*>>,
        registrationRequest: RegistrationRequest
    ) {
        compositeDisposable.add(
            dataManager.register(
                dataManager.authKey, registrationRequest
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    baseActivity.showLoading()
                }
                .doFinally {
                    baseActivity.hideLoading()
                }
                .doOnError {
                    // Only stream errors show this toast; a response that arrives but fails
                    // isResponseSuccess shows its messageEn in a snackbar instead.
                    showErrorToast(it)
                }
                .subscribe { response ->
                    if (isResponseSuccess(baseActivity, response)) {
                        // On success the returned mobile, name and email overwrite what
                        // dataManager held, then the login flag is set.
                        dataManager.mobile = response.mobile
                        dataManager.name = response.name
                        dataManager.email = response.email
                        dataManager.setIsLogged(true)
                        baseActivity.showSnackbar("You are registered")
                        goBack.value = true
                    } else baseActivity.showSnackbar(response.messageEn)
                }
        )

    }

    /**
     * For countryData entries A and B the callback gets [A.currency, B.currency] and [A.countryID,
     * B.countryID], so one index links a currency to its country id.
     */
    fun getCurrencyList(
        baseActivity: BaseActivity<BaseViewModel<*>>,
        audienceResponse: AudienceResponse,
        callback: (ArrayList<String>, ArrayList<Int>) -> Unit
    ) {
        compositeDisposable.add(
            generateCurrencyList(audienceResponse).subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    baseActivity.showLoading()
                }
                .doFinally {
                    baseActivity.hideLoading()
                }
                .subscribe { currencyLists ->
                    callback.invoke(currencyLists.first, currencyLists.second)
                })

    }

    // Builds the currency names and the matching country ids off the UI thread
    private fun generateCurrencyList(audienceResponse: AudienceResponse): Observable<Pair<ArrayList<String>, ArrayList<Int>>> {
        // fromCallable defers both loops until subscription, so they run on the scheduler set by
        // subscribeOn in getCurrencyList; empty countryData yields two empty lists.
        return Observable.fromCallable {
            val currencyList = arrayListOf<String>()
            val countryCodeList = arrayListOf<Int>()
            audienceResponse.countryData.forEach {
                currencyList.add(it.currency)
            }
            audienceResponse.countryData.forEach {
                countryCodeList.add(it.countryID)
            }
            Pair(currencyList, countryCodeList)
        }
    }

}
