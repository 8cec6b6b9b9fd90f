/*
 * Gson reads the one VoioceRecordUrl key, spelled exactly as named, into a read-only field.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SpeedFluencyResponse(

	@SerializedName("VoioceRecordUrl")
	val voioceRecordUrl: String
) : BaseResponse()
