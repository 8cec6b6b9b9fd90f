/*
 * Holds an activity ID and a reading passage ID, both integers, written by Gson under capitalized
 * JSON keys.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class ReadPassageCompleteRequestData(
    @SerializedName("CourseLevelDayActivityID")
    var courseLevelDayActivityID: Int,
    @SerializedName("ReadingPassageID")
    var readingPassageID: Int
)
