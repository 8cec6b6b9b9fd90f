/*
 * Carries a single Boolean that Gson writes under the JSON key IsMobile.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class GetOtpMobMailRequest(
    @SerializedName("IsMobile")
    var isMobile: Boolean
)
