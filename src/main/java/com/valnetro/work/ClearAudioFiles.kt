/*
 * Worker that empties the AudioRecorder folder under the app's files directory by deleting each
 * entry it lists. It returns success whether or not any deletion worked, and does nothing if the
 * folder is absent.
 */
package com.valnetro.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.File

class ClearAudioFiles (private val appContext: Context, workerParams: WorkerParameters):
    Worker(appContext,workerParams){
    override fun doWork(): Result {
        val sourceFolder = File(appContext.filesDir.path + "/AudioRecorder")
        if(sourceFolder.isDirectory){
            sourceFolder.list()!!.forEach {
                val f= File(sourceFolder ,it)
                f.delete()
            }
        }
        return Result.success()
    }
}
