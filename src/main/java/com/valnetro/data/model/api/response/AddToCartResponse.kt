/*
 * Holds the cart count and two prices; the prices are kept as strings, as the JSON sends them.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AddToCartResponse(
    @SerializedName("CartCount")
    var cartCount: Int,
    @SerializedName("PrimaryPrice")
    var primaryPrice: String,
    @SerializedName("SecondaryPrice")
    var secondaryPrice: String
) : BaseResponse()
