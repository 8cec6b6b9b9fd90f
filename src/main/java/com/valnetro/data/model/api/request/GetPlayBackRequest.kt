/*
 * Carries one video ID, kept as a string, under the key VideoID.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class GetPlayBackRequest(
    @SerializedName("VideoID")
    var videoID: String
)
