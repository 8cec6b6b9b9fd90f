package com.valnetro.work.update_firebase_token

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Receives the push token from Firebase; UpdateFTWorker sends it to the backend.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

  /**
   * Each new token queues its own one-time request, and WorkManager runs it even after this
   * service has stopped.
   */
  override fun onNewToken(token: String) {
    // The key must match the one UpdateFTWorker reads its input under.
    val input = Data.Builder().putString(UpdateFTWorker.TOKEN, token).build()
    WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.Builder(UpdateFTWorker::class.java).setInputData(input).build())
  }
}
