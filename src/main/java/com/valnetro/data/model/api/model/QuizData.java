/*
 * Describes one fill-in-the-gap question as Gson reads it: the activity id, a title, a sentence,
 * the gap id and the list of AnswerList choices for that gap.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizData {
    @Expose
    @SerializedName("CourseLevelDayActivityID")
    private String courseLevelActivityId;
    @Expose
    @SerializedName("Sentence")
    private String sentenceData;
    /**
     * This is the same key as AnswerList.fillInTheGapId, so a question and its choices can be
     * matched by comparing the two strings.
     */
    @Expose
    @SerializedName("FillInTheGapID")
    private String fillInTheGapId;

    @Expose
    @SerializedName("Title")
    private String titleData;

    /**
     * Null when the AnswerList key is missing. getAnswerLists returns this same list, so edits
     * made by a caller change the question's choices.
     */
    @Expose
    @SerializedName("AnswerList")
    private List<AnswerList> answerLists;

    public List<AnswerList> getAnswerLists() {
        return answerLists;
    }

    public void setAnswerLists(List<AnswerList> answerLists) {
        this.answerLists = answerLists;
    }

    public String getCourseLevelActivityId() {
        return courseLevelActivityId;
    }

    public void setCourseLevelActivityId(String courseLevelActivityId) {
        this.courseLevelActivityId = courseLevelActivityId;
    }

    public String getFillInTheGapId() {
        return fillInTheGapId;
    }

    public void setFillInTheGapId(String fillInTheGapId) {
        this.fillInTheGapId = fillInTheGapId;
    }

    public String getSentenceData() {
        return sentenceData;
    }

    public void setSentenceData(String sentenceData) {
        this.sentenceData = sentenceData;
    }

    public String getTitleData() {
        return titleData;
    }

    public void setTitleData(String titleData) {
        this.titleData = titleData;
    }
}
