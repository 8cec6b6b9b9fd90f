/*
 * Request body that Gson serializes, carrying the course, level and day IDs for activity progress.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class ActivityProgressRequest(
    @SerializedName("CourseID")
    var courseID: Int,
    @SerializedName("DayID")
    var dayID: Int,
    @SerializedName("LevelID")
    var levelID: Int
)
