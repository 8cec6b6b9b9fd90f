/*
 * Gson fills this one URL only from the exact key VoioceRecordUrl.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class QuestionFromImageResponse(
    @SerializedName("VoioceRecordUrl")
    val voioceRecordUrl: String
) :BaseResponse()
