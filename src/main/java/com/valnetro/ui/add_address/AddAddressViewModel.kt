/*
 * Fetches the country list and saves a customer address through DataManager, reporting outcomes to
 * the AddAddressNavigator. getCountryList fetches on the io scheduler and stores the result in
 * countyList. iterateList then builds the names on the computation scheduler and passes them to
 * bindSpinner on the UI thread. The fragment indexes countyList by spinner position, so the names
 * have to keep countyList's order. Each subscription is added to compositeDisposable and shows the
 * activity's loading indicator while it runs.
 */
package com.valnetro.ui.add_address

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.model.CountryList
import com.valnetro.data.model.api.model.CustomerAddress
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider
import io.reactivex.Observable
import kotlin.Pair

class AddAddressViewModel(
    baseActivity: BaseActivity<out BaseViewModel<*>>, dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<AddAddressNavigator>(baseActivity, dataManager, schedulerProvider) {
    /**
     * Empty until the first successful fetch, and replaced as a whole on each later one.
     */
    var countyList: MutableList<CountryList.Country> = mutableListOf()


    fun getCountryList(activity: BaseActivity<*>, countryId: Int) {

        compositeDisposable.add(getDataManager().getCountryList(getDataManager().getAuthKey())
            .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
            .doOnSubscribe {
            activity.showLoading()
        }.doFinally {
            activity.hideLoading()
        }.doOnError {
            // Failures in loading countries go to errorAction, which shows an error page.
            navigator.errorAction(onError(it))
        }.subscribe {
            if (isResponseSuccess(activity, it)) {
                // The list is stored before the names are built, so spinner positions line up with
                // its indices.
                countyList = it.countryList
                iterateList(activity, it.countryList, countryId)
            } else navigator.errorAction(noData())
        })
    }

    fun updateAddress(activity: BaseActivity<*>, customerAddress: CustomerAddress) {
        compositeDisposable.add(getDataManager().updateAddress(getDataManager().getAuthKey(), customerAddress)
            .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
            .doOnSubscribe {
            activity.showLoading()
        }.doFinally {
            activity.hideLoading()
        }.doOnError { showErrorToast(it) }.subscribe {
            if (isResponseSuccess(activity, it)) navigator.updated()
        })
    }

    private fun iterateList(activity: BaseActivity<*>, countryList: MutableList<CountryList.Country>, countryId: Int) {
        compositeDisposable.add(iterateRx(countryList, countryId).subscribeOn(getSchedulerProvider().computation())
            .observeOn(getSchedulerProvider().ui())
            .doOnSubscribe { activity.showLoading() }
            .doFinally { activity.hideLoading() }
            .doOnError { navigator.errorAction(onError(it)) }
            .subscribe { navigator.bindSpinner(it.first, it.second) })
    }

    // Builds the spinner names and finds the index of the country to preselect
    private fun iterateRx(
        countryList: MutableList<CountryList.Country>,
        countryId: Int
    ): Observable<Pair<java.util.ArrayList<String>, Int>> {
        return Observable.fromCallable {
            // Defaults to 0, so the first country is preselected when no id matches. For ids [5,
            // 9, 12] and countryId 9, the names follow the same order and the position is 1. If
            // several entries share the id, the last one wins.
            var selectedPosition = 0
            val countryNames = ArrayList<String>()
            // For an empty list the range 0..-1 is empty, which yields no names and position 0.
            for (i in 0..countryList.size - 1) {
                countryNames.add(countryList[i].countryName)
                if (countryList[i].countryID == countryId) {
                    selectedPosition = i
                }
            }
            Pair(countryNames, selectedPosition)
        }
    }

}
