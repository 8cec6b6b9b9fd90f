/*
 * Gson model for an upload reply, reading the "VoioceRecordUrl" and "VoiceRecordID" keys into
 * read-only fields.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CreateQuestionUploadResponse(
    @SerializedName("VoioceRecordUrl")
    val voioceRecordUrl: String,
    @SerializedName("VoiceRecordID")
    val voiceRecordID: Int
) : BaseResponse()
