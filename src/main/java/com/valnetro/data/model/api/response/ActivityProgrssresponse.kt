/*
 * Pairs the completed and pending activity lists, which share the entry type nested in
 * ActivityCompletedResponse and are filled by Gson.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ActivityProgrssresponse(
    @SerializedName("ActivitiesCompleted")
    var activitiesCompleted: List<ActivityCompletedResponse.ActivitiesCompleted>,
    @SerializedName("ActivitiesPending")
    var activitiesPending: List<ActivityCompletedResponse.ActivitiesCompleted>
) : BaseResponse()
