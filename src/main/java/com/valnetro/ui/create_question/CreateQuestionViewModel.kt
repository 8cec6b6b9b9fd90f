package com.valnetro.ui.create_question

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.FiveQuestionCompletedRqst
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class CreateQuestionViewModel(baseActivity: BaseActivity<*>, dataManager: DataManager,
                              schedulerProvider: SchedulerProvider) : BaseViewModel<CreateQuestionNavigator>(baseActivity, dataManager, schedulerProvider) {


    /**
     * The loading indicator is shown on the activity passed in, but it is hidden on baseActivity,
     * so both should be the same activity. Any status other than "true" (compared ignoring case)
     * opens the error page. apiSuccess gets back the submitted question's position.
     */
    fun fiveQuestionSubmitApi(activity: BaseActivity<*>, questionSentenceID: Int, courseLevelDayActivityID: Int, activityPos: Int) {
        compositeDisposable.add(dataManager
                .uploadFiveQuestionCompleted(dataManager.authKey,
                        FiveQuestionCompletedRqst(questionSentenceID, courseLevelDayActivityID))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { baseActivity.hideLoading() }
                .doOnError { e: Throwable -> showErrorToast(e) }
                .subscribe { response ->
                    if (response.status.equals("true", true))
                        navigator.apiSuccess(activityPos)
                    else
                        baseActivity.showErrorPage()
                })
    }
}
