/*
 * Holds a question sentence ID and an activity ID, both integers, written by Gson under
 * capitalized JSON keys.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class FiveQuestionCompletedRqst(
    @SerializedName("QuestionSentenceID")
    var questionSentenceID: Int,
    @SerializedName("CourseLevelDayActivityID")
    var courseLevelDayActivityID: Int
)
