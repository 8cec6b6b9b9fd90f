/*
 * Carries device name, integer device type, OS version and registration key, each written by Gson
 * under its capitalized JSON key.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class FirebaseTokenUpdate(
    @SerializedName("DeviceName")
    var deviceName: String,
    @SerializedName("DeviceType")
    var deviceType: Int,
    @SerializedName("OSVersion")
    var oSVersion: String,
    @SerializedName("RegistrationKey")
    var registrationKey: String
)
