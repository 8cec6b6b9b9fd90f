/*
 * Sends an OTP plus a Boolean "IsMobile" flag, which Gson writes as JSON true or false.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class VerifyOtpForMobMailRequest(
    @SerializedName("IsMobile")
    var isMobile: Boolean,

    @SerializedName("OTP")
    var oTP: String
)
