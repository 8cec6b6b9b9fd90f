/*
 * Gson model for a checkout reply; CartID is typed Any, so Gson fills it with whatever JSON type
 * arrives.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class GetCheckoutKeyResponse(
    @SerializedName("CartID")
    var cartID: Any,
    @SerializedName("ClientSecret")
    var clientSecret: String,
    @SerializedName("Currency")
    var currency: String,
    @SerializedName("TotalAmount")
    var totalAmount: Int
) : BaseResponse()
