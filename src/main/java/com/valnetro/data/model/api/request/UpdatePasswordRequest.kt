/*
 * Pairs a customer ID with the new password, serialized by Gson under "CustomerID" and "Password".
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class UpdatePasswordRequest(
    @SerializedName("CustomerID")
    var customerID: String,

    @SerializedName("Password")
    var password: String
)
