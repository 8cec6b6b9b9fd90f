/*
 * Gson maps the customer ID, contact details, Tocken and two verification flags onto these mutable
 * fields, alongside whatever BaseResponse carries.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class UpdatePasswordResponse(

	@SerializedName("CustomerID")
	var customerID: Int,

	@SerializedName("Mobile")
	var mobile: String,

	@SerializedName("Name")
	var name: String,

	@SerializedName("Tocken")
	var tocken: String,

	@SerializedName("IsEmailVerified")
	var isEmailVerified: Boolean,

	@SerializedName("IsMobileVerified")
	var isMobileVerified: Boolean,

	@SerializedName("Email")
	var email: String

) : BaseResponse()
