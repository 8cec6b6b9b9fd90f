/*
 * Carries the list of finished activities with the current and next day, filled by Gson from the
 * capitalized keys in the annotations.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ActivityCompletedResponse(
    @SerializedName("ActivitiesCompleted")
    var activitiesCompleted: List<ActivitiesCompleted>,
    @SerializedName("CurrentDayName")
    var currentDayName: String,
    @SerializedName("NextDayID")
    var nextDayID: Int,
    @SerializedName("NextDayName")
    var nextDayName: String,
    @SerializedName("NextLevelID")
    var nextLevelID: Int? = null
) : BaseResponse() {
    /**
     * One entry per finished activity; completedOn keeps the raw JSON string and is not parsed as
     * a date.
     */
    data class ActivitiesCompleted(
        @SerializedName("ActivityName")
        var activityName: String,
        @SerializedName("CompletedOn")
        var completedOn: String
    )
}
