/*
 * Request body sending an activity's start and end times, as plain strings, keyed by its
 * course-level-day activity ID.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class DurationInActivityRequest(
    @SerializedName("CourseLevelDayActivityID")
    var courseLevelDayActivityID: Int,
    @SerializedName("StartTime")
    var startTime: String,
    @SerializedName("EndTime")
    var endTime: String
)
