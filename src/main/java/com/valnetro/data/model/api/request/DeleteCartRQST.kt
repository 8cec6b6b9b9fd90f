/*
 * Request body naming a cart entry, by string ID, and a coupon code.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class DeleteCartRQST(
    @SerializedName("cartID")
    var cartID: String,
    @SerializedName("couponCode")
    var couponCode: String
)
