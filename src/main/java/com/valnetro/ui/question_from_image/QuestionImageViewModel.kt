package com.valnetro.ui.question_from_image

import android.content.Context
import android.net.Uri

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.response.QuestionFromImageResponse
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class QuestionImageViewModel(
    baseActivity: BaseActivity<*>,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<QustionImageNavigator>(baseActivity, dataManager, schedulerProvider) {

    /**
     * Uploads the recorded file on the io scheduler and returns to the ui scheduler. The loading
     * indicator stays shown from subscribe until the stream ends either way. pos, the recorded
     * question's index, is handed back with the URL.
     */
    fun uploadFile(
        activity: BaseActivity<*>,
        fileUri: Uri,
        contextData: Context,
        questionFromImageID: Int,
        pos: Int
    ) {
        compositeDisposable.add(
            dataManager.uploadQustionRecord(
                contextData,
                dataManager.authKey,
                fileUri,
                questionFromImageID.toString()
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .doOnError {
                    showApiCallError(
                        it,
                        activity
                    )
                }
                .subscribe { response -> handleUploadResponse(response, pos) })
    }

    private fun handleUploadResponse(response: QuestionFromImageResponse, pos: Int) {
        // The server returns status as a string, compared without regard to case; any other value
        // counts as failure.
        if (response.status.equals("true", true))
            navigator.updateUrl(response.voioceRecordUrl, pos)
        else
            baseActivity!!.showToast("Something went wrong")

    }

}
