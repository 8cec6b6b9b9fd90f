/*
 * Gson model of a notification history reply: a list of entries, each with a title, message, send
 * date, course and type.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class NotificationHistoryResponse(
    @SerializedName("Data")
    var data: List<Data>
): BaseResponse() {

    /**
     * Gson creates this class without calling its constructor, so a missing CourseName key leaves
     * courseName null instead of empty.
     */
    data class Data(
        @SerializedName("Message")
        var message: String,
        @SerializedName("SendDate")
        var sendDate: String,
        @SerializedName("Title")
        var title: String,
        @SerializedName("CourseID")
        var courseID: Int,
        @SerializedName("NotificationType")
        var notificationType: Int,
        @SerializedName("CourseName")
        var courseName: String = ""
    )
}
