/*
 * Holds an answer record's ID and voice flag, both as strings.
 */
package com.valnetro.data.model.api.request

import retrofit2.http.Part

data class UploadCreateQuestionRecordRqst(

    @Part("QuestionAnswerID") val questionAnswerID: String,

    @Part("IsAnswerVoice") val isAnswerVoice: String

)
