/*
 * Holds one question-from-image entry that Gson fills from JSON through its SerializedName keys.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson does not call this constructor, so a missing key leaves a non-null String as null and the
 * ID as 0.
 */
data class QuestionImageData(
    @SerializedName("AnswerText")
    var answerText: String,
    @SerializedName("Description")
    var description: String,
    @SerializedName("Image")
    var image: String,
    @SerializedName("QuestionFromImageAnswerVoice")
    var questionFromImageAnswerVoice: String,
    @SerializedName("QuestionFromImageID")
    var questionFromImageID: Int,
    @SerializedName("Title")
    var title: String,
    @SerializedName("VoioceRecordUrl")
    var voioceRecordUrl: String
)
