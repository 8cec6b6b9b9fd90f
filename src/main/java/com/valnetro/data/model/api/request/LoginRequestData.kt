/*
 * Bundles password, user name, country code and the tockenChecking flag, each written by Gson
 * under its capitalized key.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class LoginRequestData(
    @SerializedName("Password")
    var password: String,
    @SerializedName("TockenChecking")
    var tockenChecking: Boolean,
    @SerializedName("UserName")
    var userName: String,
    @SerializedName("CountryCode")
    var countryCode: String

)
