/*
 * Sends a vocabulary completion to the server through the data manager and reports the result to
 * the screen. The request is built from the word's id and the course activity id. It runs on io,
 * delivers on ui and is held in compositeDisposable. A status of "true" in any letter case calls
 * the navigator with the caller's position. Any other status opens the error page, and a failed
 * call goes to showApiCallError.
 */
package com.valnetro.ui.vocabulary

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.VocabularyCompleteRequest
import com.valnetro.data.model.api.response.BaseResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class VocabularyViewModel(
    baseActivity: BaseActivity<*>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<VocabularyNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Shows loading on the passed activity, but hides it and reports errors through the
     * baseActivity held by the view model. apiSuccess gets back the submitted word's position.
     */
    fun vocabularySubmitApi(activity: BaseActivity<*>, vocabularyId: Int, courseLevelDayActivityID: Int, vocabularyPos: Int) {
        // vocabularyPos is not sent; it is only handed back through apiSuccess.
        compositeDisposable.add(dataManager.submitVocabularyData(
            dataManager.authKey, VocabularyCompleteRequest(
                vocabularyId, courseLevelDayActivityID
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                activity.showLoading()
            }
            .doFinally {
                baseActivity.hideLoading()
            }
            .doOnError {
                showApiCallError(it, baseActivity)
            }
            .subscribe { response: BaseResponse ->
                if (response.status.equals("true", ignoreCase = true))
                    // "TRUE" and "True" count as success too, since the comparison ignores case.
                    navigator.apiSuccess(vocabularyPos)
                else baseActivity.showErrorPage()
            })
    }


}
