/*
 * Sends a customer ID with the one-time code to check, under the keys "CustomerID" and "OTP".
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class ValidateOtcRequest(
    @SerializedName("CustomerID")
    var customerID: String,

    @SerializedName("OTP")
    var oTP: String
)
