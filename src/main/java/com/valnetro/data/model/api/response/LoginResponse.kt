/*
 * Gson model of a login reply: the customer's identity, contact details, verification flags and a
 * token, plus whatever BaseResponse adds.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The token binds to the JSON key spelled exactly Tocken, and Gson matches keys case-sensitively.
 */
data class LoginResponse(
    @SerializedName("CustomerID")
    var customerID: Int,
    @SerializedName("Email")
    var email: String,
    @SerializedName("IsEmailVerified")
    var isEmailVerified: Boolean,
    @SerializedName("IsMobileVerified")
    var isMobileVerified: Boolean,
    @SerializedName("Mobile")
    var mobile: String,
    @SerializedName("Name")
    var name: String,
    @SerializedName("Tocken")
    var tocken: String
) : BaseResponse()
