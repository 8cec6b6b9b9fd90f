/*
 * Reports this device's push token to the backend as a background job. createWork reads the token
 * from the input data, adds a device label and an OS version name, and sends them with the stored
 * auth key through DataManager. Any emitted response becomes a success and any stream error a
 * failure.
 */
package com.valnetro.work.update_firebase_token

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.valnetro.data.DataManager
import com.valnetro.data.model.api.request.FirebaseTokenUpdate

import io.reactivex.Single

class UpdateFTWorker(
  var dataManager: DataManager,
  appContext: Context,
  workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

  companion object {
    const val TOKEN = "token"

    // Upper-cases the first letter of each whitespace-separated word
    private fun capitalize(str: String): String {
      // Empty input comes back unchanged.
      if (TextUtils.isEmpty(str)) {
        return str
      }
      var capitalizeNext = true
      val phrase = StringBuilder()
      for (c in str.toCharArray()) {
        // The flag survives non-letters, so "9abc" becomes "9Abc".
        if (capitalizeNext && Character.isLetter(c)) {
          phrase.append(Character.toUpperCase(c))
          capitalizeNext = false
          continue
        }
        if (Character.isWhitespace(c)) {
          capitalizeNext = true
        }
        phrase.append(c)
      }
      return phrase.toString()
    }

    val deviceName: String
      get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Maker "acme" with model "acme X1" gives "Acme X1", without repeating the maker.
        return if (model.startsWith(manufacturer)) {
          capitalize(model)
        } else {
          capitalize(manufacturer) + " " + model
        }
      }

    // Name of the VERSION_CODES constant matching the running SDK level
    private val osName: String
      get() {
        var fieldName = "UNKNOWN"
        val versionFields = Build.VERSION_CODES::class.java.fields
        // Each match overwrites the last, so the final match wins; "UNKNOWN" stays if none match.
        for (field in versionFields) {
          if (field.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT) {
            fieldName = field.name
          }
        }
        return fieldName
      }
  }

  override fun createWork(): Single<Result> {
    val token = inputData.getString(TOKEN)
    val firebaseTokenUpdate =
      FirebaseTokenUpdate(deviceName, 1, osName, token!!)
    return dataManager.updateFirebaseToken(dataManager.authKey, firebaseTokenUpdate)
      .doOnSuccess {
        // Only logs; a status other than "true" still maps to success.
        if (it.status.equals("true", ignoreCase = true)) {
          Log.i(this@UpdateFTWorker.javaClass.simpleName, "Firebase token updated.")
        }
      }
      .map { Result.success() }
      .onErrorReturn { Result.failure() }
  }
}
