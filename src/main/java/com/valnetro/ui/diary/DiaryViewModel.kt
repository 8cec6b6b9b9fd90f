/*
 * Each request is added to compositeDisposable, runs on the io scheduler and delivers on the ui
 * scheduler. It shows the activity's loading indicator from subscribe until doFinally, which runs
 * after success, error or disposal. Only a response that isResponseSuccess accepts reaches the
 * navigator, so the fragment's refetch after diaryUploaded and its row removal after diaryDeleted
 * depend on that check.
 */
package com.valnetro.ui.diary

import android.content.Context
import android.net.Uri
import com.valnetro.data.DataManager
import com.valnetro.data.model.api.model.PlayList
import com.valnetro.data.model.api.request.DeleteDiaryRecordRequest
import com.valnetro.data.model.api.request.DiaryPlayListRequest
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

/**
 * Lists, uploads and deletes the voice entries of one diary activity.
 */
class DiaryViewModel(baseActivity: BaseActivity<*>,
                     dataManager: DataManager,
                     schedulerProvider: SchedulerProvider)
    : BaseViewModel<DiaryNavigator>(baseActivity, dataManager, schedulerProvider) {

    fun fetchPlayList(activity: BaseActivity<*>, courseLevelDayActivityID: String) {
        compositeDisposable.add(dataManager.fetchDiaryPlayList(dataManager.authKey, DiaryPlayListRequest(courseLevelDayActivityID))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .subscribe({ response ->
                    if (isResponseSuccess(activity, response))
                        // A null list becomes an empty one, so playListFetched never receives
                        // null.
                        navigator.playListFetched(response.playListList ?: ArrayList())
                }, { showErrorToast(it) }))
    }

    fun uploadFile(activity: BaseActivity<*>, fileUri: Uri, context: Context, courseLevelDayActivityID: String) {
        // A rejected response shows a generic toast and skips diaryUploaded, so no completion or
        // refetch follows.
        compositeDisposable.add(dataManager.getDiaryUploadApi(context, dataManager.authKey, fileUri, courseLevelDayActivityID)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .subscribe({ response ->
                    if (isResponseSuccess(activity, response)) navigator.diaryUploaded()
                    else activity.showToast("Something went wrong")
                }, { showApiCallError(it, activity) }))
    }

    fun deleteDiaryVoice(activity: BaseActivity<*>, item: PlayList, position: Int) {
        // The position is not part of the request; it is passed back in diaryDeleted so the
        // fragment removes the tapped row.
        compositeDisposable.add(dataManager.deleteDiaryRecord(dataManager.authKey, DeleteDiaryRecordRequest(item.dailyDiaryId.toString()))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { activity.showLoading() }
                .doFinally { activity.hideLoading() }
                .subscribe({ response ->
                    if (isResponseSuccess(activity, response)) navigator.diaryDeleted(position)
                    else activity.showToast("Something went wrong")
                }, { showErrorToast(it) }))
    }
}
