/*
 * Reports one fill-in-the-gap answer as JSON strings: the chosen answer, whether it was correct,
 * the question, the attempt count and the activity.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Quiz Submit Request Model
 */
public class QuizSubmitRequest {

    @SerializedName("FillIntheGapAnswerID")
    @Expose
    private String answerId;
    /**
     * The correctness flag and the attempt count are Strings, so they go out as quoted values such
     * as "true" and "2", not as JSON booleans or numbers.
     */
    @SerializedName("IsTrueAnswer")
    @Expose
    private String isTrue;
    @SerializedName("FillIntheGapID")
    @Expose
    private String questionId;
    @SerializedName("AttendCount")
    @Expose
    private String attendedCount;
    @SerializedName("CourseLevelDayActivityID")
    @Expose
    private String courseLevelDayActivityID;

    /**
     * The answer id comes before the question id; every parameter is a String, so a swapped order
     * compiles silently.
     */
    public QuizSubmitRequest(String answerId, String isTrue, String questionId, String attendedCount, String courseLevelDayActivityID) {
        this.answerId = answerId;
        this.isTrue = isTrue;
        this.questionId = questionId;
        this.attendedCount = attendedCount;
        this.courseLevelDayActivityID = courseLevelDayActivityID;
    }

}
