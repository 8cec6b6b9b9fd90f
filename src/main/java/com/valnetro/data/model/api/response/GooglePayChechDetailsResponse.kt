/*
 * Holds payment checkout details that Gson reads from a JSON response, with each field bound to
 * its capitalised JSON key.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any take whatever JSON type arrives, so callers must check the type before using
 * them.
 */
data class GooglePayChechDetailsResponse(
    @SerializedName("CartID")
    var cartID: Any,
    @SerializedName("ClientSecret")
    var clientSecret: Any,
    @SerializedName("CountryCode")
    var countryCode: String,
    @SerializedName("Currency")
    var currency: String,
    @SerializedName("MerchantName")
    var merchantName: String,
    @SerializedName("TotalAmount")
    var totalAmount: Int
) : BaseResponse()
