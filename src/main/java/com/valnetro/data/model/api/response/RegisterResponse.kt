/*
 * Gson maps the Mobile, Name and Email JSON keys onto these fields, on top of whatever
 * BaseResponse carries.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RegisterResponse(

	@SerializedName("Mobile")
	var mobile: String,

	@SerializedName("Name")
	var name: String,

	@SerializedName("Email")
	var email: String

) : BaseResponse()
