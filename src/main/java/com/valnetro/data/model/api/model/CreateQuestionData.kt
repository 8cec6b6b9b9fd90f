/*
 * Maps a question set tied to a course activity to and from JSON using Gson, with each property
 * bound to the capitalized key named in its SerializedName annotation. The outer record holds a
 * sentence, hint, title and selection flag, plus a mutable list of nested question entries.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

/**
 * Because description is typed Any, Gson fills it with whatever JSON shape arrives, such as a
 * string, number, map, list or null.
 */
data class CreateQuestionData(
    @SerializedName("CourseLevelDayActivityID")
    var courseLevelDayActivityID: Int,
    @SerializedName("Description")
    var description: Any,
    @SerializedName("QuestionSentenceID")
    var questionSentenceID: String,
    @SerializedName("QuestionsList")
    var questionsList: MutableList<Questions>,
    @SerializedName("Sentence")
    var sentence: String,
    @SerializedName("SentenceHint")
    var sentenceHint: String?,
    @SerializedName("Title")
    var title: String,
    @SerializedName("IsSelected")
    var isSeleted: String
) {
    /**
     * Keys absent from the JSON stay null despite non-null types; showAnswer and showQuestion
     * default to false.
     */
    data class Questions(
        @SerializedName("Answer")
        var answer: String,
        @SerializedName("AnswerHint")
        var answerHint: String,
        @SerializedName("Question")
        var question: String,
        @SerializedName("QuestionAnswerID")
        var questionAnswerID: String,
        @SerializedName("QuestionHint")
        var questionHint: String,
        var showAnswer: Boolean = false,
        var showQuestion: Boolean = false
    )
}
