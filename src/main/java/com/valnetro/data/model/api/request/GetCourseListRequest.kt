/*
 * Pairs a banner tag with a language ID, which is a string here, not an integer.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class GetCourseListRequest(
    @SerializedName("bannerTag")
    var bannerTag: String,
    @SerializedName("languageID")
    var languageID: String
)
