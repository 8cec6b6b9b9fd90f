/*
 * Gson fills Status, MessageEn and MessageAr from the JSON keys, and unlike the other responses
 * this class declares no supertype.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class Response(

	@SerializedName("Status")
	var status: Boolean,

	@SerializedName("MessageEn")
	var messageEn: String,

	@SerializedName("MessageAr")
	var messageAr: String
)
