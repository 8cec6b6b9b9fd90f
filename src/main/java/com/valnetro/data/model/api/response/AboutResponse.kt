/*
 * Holds four text fields that Gson fills from the capitalized JSON keys named in each
 * SerializedName annotation.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AboutResponse(
    @SerializedName("Address")
    var address: String,
    @SerializedName("Copyright")
    var copyright: String,
    @SerializedName("Description")
    var description: String,
    @SerializedName("Email")
    var email: String
) : BaseResponse()
