/*
 * Gson model that reads a "Data" JSON array into a list of nested Data entries, each one coupon
 * with its code, name, discount, counts and amounts.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CuponeListResponse(
    @SerializedName("Data")
    var `data`: List<Data>
) : BaseResponse() {
    /**
     * Each field is filled from the JSON key named in its annotation, so the Kotlin names may
     * differ from the keys.
     */
    data class Data(
        @SerializedName("AmountSaved")
        var amountSaved: Int,
        @SerializedName("CouponCode")
        var couponCode: String,
        @SerializedName("CouponID")
        var couponID: Int,
        @SerializedName("CouponName")
        var couponName: String,
        @SerializedName("DiscountPercentage")
        var discountPercentage: Int,
        @SerializedName("NoofCoupons")
        var noofCoupons: Int,
        @SerializedName("RemainingCoupon")
        var remainingCoupon: Int,
        @SerializedName("TotalAmount")
        var totalAmount: Int,
        @SerializedName("Description")
        var description: String
    )
}
