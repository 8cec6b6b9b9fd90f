/*
 * Gson model for the reply to applying a coupon, where the JSON "Data" array is read into a list
 * of Data entries and each field is filled from the key named in its @SerializedName.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ApplyCuponResponse(
	@SerializedName("Data")
	var data: List<Data>
) : BaseResponse() {
    /**
     * One coupon result: saved, total and subtotal amounts arrive as strings, while IDs, counts
     * and the percentage are Int.
     */
    data class Data(
        @SerializedName("AmountSaved")
        var amountSaved: String,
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
        var totalAmount: String,
        @SerializedName("SubTotal")
        var subTotal : String
    )
}
