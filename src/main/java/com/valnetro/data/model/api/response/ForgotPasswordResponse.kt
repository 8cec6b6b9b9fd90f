/*
 * Gson model for a forgot-password reply, holding the customer's ID, mobile, name and the value
 * under the "Tocken" key.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("CustomerID")
    var customerID: Int,
    @SerializedName("Mobile")
    var mobile: String,
    @SerializedName("Name")
    var name: String,
    @SerializedName("Tocken")
    var tocken: String
) : BaseResponse()
