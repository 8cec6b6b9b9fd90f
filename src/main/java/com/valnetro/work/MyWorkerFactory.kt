/*
 * Builds the app's workers and hands the shared DataManager to those whose constructors need it.
 * WorkManager calls createWorker with the fully qualified name of the enqueued class, so the
 * branches match on each class's Java name. Renaming or moving a worker class changes that string.
 */
package com.valnetro.work

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.valnetro.data.DataManager
import com.valnetro.work.subscribe_course.SubscribeCourseWorker
import com.valnetro.work.update_firebase_token.UpdateFTWorker

class MyWorkerFactory(private val dataManager: DataManager) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        return when (workerClassName) {
            SubscribeCourseWorker::class.java.name ->
                SubscribeCourseWorker(dataManager,appContext, workerParameters)
            UpdateFTWorker::class.java.name ->
                UpdateFTWorker(dataManager,appContext, workerParameters)
            // DeleteAudioWork needs no DataManager but is still built here.
            DeleteAudioWork::class.java.name ->
                DeleteAudioWork(appContext, workerParameters)
            // Any other class name, ClearAudioFiles or WorkManager's own workers included, is left
            // to WorkManager's default factory, which builds it by reflection.
            else -> null
        }
    }
}
