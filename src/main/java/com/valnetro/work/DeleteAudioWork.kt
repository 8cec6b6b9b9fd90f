/*
 * Worker that deletes the files named in its input data. A single FILE_PATH takes precedence over
 * a FILE_PATHS array, and the worker returns success regardless of what happened to each file.
 */
package com.valnetro.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.File

class DeleteAudioWork (
    appContext: Context,
    workerParams: WorkerParameters
): Worker(appContext,workerParams) {
    override fun doWork(): Result {
        val sourcePath = inputData.getString("FILE_PATH")
        val sourcesPath =   inputData.getStringArray("FILE_PATHS")

        if (sourcePath != null) {
            deleteFile(sourcePath)
        }else if (sourcesPath != null && sourcesPath.isNotEmpty()) {
            sourcesPath.forEach {
                deleteFile(it)
            }
        }
        return Result.success()
    }

    private fun deleteFile(sourcePath: String) {
        val file=File(sourcePath)
        // Paths that do not exist are skipped silently, and failed deletions are only printed,
        // never turned into a failed result.
        if (file.exists()){
            if (file.delete())
                println("file Deleted :$sourcePath")
            else
                println("file not Deleted :$sourcePath")

        }
    }
}
