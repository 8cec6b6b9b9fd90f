/*
 * Gson fills the customer ID, both verification flags, Mobile, Name and Tocken. The fields match
 * UpdatePasswordResponse except that Email is absent, and the JSON key order does not matter.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class VerifyMobMailResponse(

	@SerializedName("CustomerID")
	var customerID: Int,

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
