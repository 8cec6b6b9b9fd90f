/*
 * Holds a customer's postal address, read by Gson from capitalized JSON keys, and inherits
 * whatever fields BaseResponse declares.
 */
package com.valnetro.data.model.api.model

import com.valnetro.data.model.api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * countryID is an Int, so a missing key leaves it 0.
 */
data class CustomerAddress(
    @SerializedName("City")
    var city: String,
    @SerializedName("CountryID")
    var countryID: Int,
    @SerializedName("Line1")
    var line1: String,
    @SerializedName("Line2")
    var line2: String,
    @SerializedName("PostalCode")
    var postalCode: String,
    @SerializedName("State")
    var state: String
) : BaseResponse()
