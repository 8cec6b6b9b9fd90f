/*
 * Models a payment history reply that Gson fills from JSON. The reply holds a message and a list
 * of orders, and each order holds its own list of per-course subscription lines. The
 * @SerializedName keys must match the server's capitalized field names exactly.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class PaymentHistoryResponse (

	@SerializedName("Data") var data : MutableList<PaymentHistoryResponse.Data>,
	@SerializedName("Message") var message : String

) : BaseResponse() {

	/**
	 * One order. Its amounts and date stay strings, so callers must parse them before doing any
	 * arithmetic or date formatting.
	 */
	data class Data (

		@SerializedName("NetAmount") var netAmount : String,
		@SerializedName("OrderNo") var orderNo : String,
		@SerializedName("SubscriptionDate") var subscriptionDate : String,
		@SerializedName("SubscriptionDetails") var subscriptionDetails : MutableList<SubscriptionDetail>,
		@SerializedName("TotalDiscount") var totalDiscount : String,
		@SerializedName("TotalPayment") var totalPayment : String

	) {

		/**
		 * One course and level bought in an order, with its own amount and expiry.
		 */
		data class SubscriptionDetail (

			@SerializedName("CourseName") var courseName : String,
			@SerializedName("LevelName") var levelName : String,
			@SerializedName("NetAmount") var netAmount : String,
			@SerializedName("ValidTill") var validTill : String
		)
	}
}
