/*
 * Worker that builds a course subscription request from its input data and sends it through
 * DataManager with the key from getAuthKey, then maps the reply to a WorkManager result. Success
 * and immediate failure both echo the PaymentStatus input as output data. An error with a nonzero
 * status asks WorkManager to retry instead.
 */
package com.valnetro.work.subscribe_course

import android.content.Context

import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.SubscribeCourseRequest

import io.reactivex.Single

class SubscribeCourseWorker(var dataManager: DataManager, appContext: Context,
                            workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    companion object {
        const val CLIENT_SECRET = "ClientSecret"
        const val COUPON_CODE = "couponCode"
        const val PAYMENT_STATUS = "PaymentStatus"
        const val REFERENCE = "Reference"
    }

    override fun createWork(): Single<Result> {
        // All three string keys must be present. A missing one throws here, before any request is
        // made.
        val clientSecret = inputData.getString(CLIENT_SECRET)!!
        val couponCode = inputData.getString(COUPON_CODE)!!
        val paymentStatus = inputData.getInt(PAYMENT_STATUS, 0)
        val reference = inputData.getString(REFERENCE)!!

        val request = SubscribeCourseRequest(clientSecret, couponCode, paymentStatus, reference)

        return dataManager.subscribeCourse(dataManager.getAuthKey(), request)
            .doOnSuccess {
            }
            .map {
                Result.success(createOutputData())
            }
            .onErrorReturn {
                // PaymentStatus defaults to 0 when absent. Example: a status of 0 fails at once,
                // while a status of 1 is retried under WorkManager's backoff.
                if (inputData.getInt(PAYMENT_STATUS, 0) == 0) {
                    Result.failure(createOutputData())
                } else {
                    Result.retry()
                }
            }
    }


    private fun createOutputData(): Data {
        return Data.Builder().apply {
            putInt(PAYMENT_STATUS, inputData.getInt(PAYMENT_STATUS, 0))
        }.build()
    }

}
