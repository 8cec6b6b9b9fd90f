/*
 * Fetches synthesized speech and uploads voice recordings for the listen-and-repeat screen,
 * reporting results through ListenNRepeatNvigator. Speech runs in two chained stages: textToSpeech
 * requests audio on the io scheduler, then convertToByte decodes the returned audioContent on the
 * computation scheduler and passes the stream to the navigator on the ui scheduler. ttsOnGoing is
 * set when a request starts and is cleared only when a stage fails or decoding completes.
 * uploadFile does not touch that state. All three subscriptions are added to compositeDisposable.
 */
package com.valnetro.ui.listen_n_repeat

import android.content.Context
import android.net.Uri
import android.util.Log

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.SpeechRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.Utils
import com.valnetro.utils.rx.SchedulerProvider

import java.io.FileInputStream

class ListenNRepeatViewModel(
        baseActivity: BaseActivity<*>, dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<ListenNRepeatNvigator>(baseActivity, dataManager, schedulerProvider) {


    /**
     * Holds the last non-null stream from convertToByte; a null decode result leaves the previous
     * stream in place.
     */
    var ttsStream: FileInputStream? = null
    /**
     * True from the start of textToSpeech until decoding finishes or either stage fails.
     */
    var ttsOnGoing = false
    fun textToSpeech(activity: BaseActivity<*>, speechRequest: SpeechRequest) {
        ttsOnGoing = true
        compositeDisposable.add(dataManager.getSpeech("YOUR_GOOGLE_API_KEY", speechRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { baseActivity.showLoading() }
                .doFinally { activity.hideLoading() }
                .doOnError { e ->
                    showApiCallError(e, activity)
                    ttsOnGoing = false
                }
                .subscribe { response ->
                    (convertToByte(response.audioContent!!))
                })
    }

    private fun convertToByte(audioContent: String) {
        compositeDisposable.add(Utils.convertToByte(audioContent, baseActivity)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .doOnError { e ->
                    Log.i("computation", e.toString())
                    ttsOnGoing = false
                }
                .subscribe { data ->
                    if (data != null) {
                        ttsStream = data
                        navigator.speachDelivered(data)
                    }
                    ttsOnGoing = false
                })

    }
    /**
     * The record id is sent as a string, e.g. 42 becomes "42"; pos, the recorded item's index, is
     * handed back with the URL.
     */
    fun uploadFile(activity: BaseActivity<*>, fileUri: Uri, contextData: Context, listenAndRepeatID: Int, pos: Int) {
        compositeDisposable.add(dataManager.uploadListenNrepeatRecord(contextData,dataManager.getAuthKey(),fileUri,listenAndRepeatID.toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .doOnError { e -> showErrorToast(e) }
                .subscribe { response ->
                    if (response.status.equals("true", ignoreCase = true)) {
                        navigator.recordUploaded(response.voioceRecordUrl, pos)
                    } else {
                        baseActivity.showErrorPage()
                    }
                })
    }

}
