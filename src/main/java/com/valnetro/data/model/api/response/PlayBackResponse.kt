/*
 * Holds the OTP and playback info strings that Gson reads from a playback reply.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class PlayBackResponse (

	@SerializedName("OTP") var oTP : String,
	@SerializedName("PlayBackInfo") var playBackInfo : String

)
