/*
 * Describes one answer choice of a fill-in-the-gap question as Gson reads it: the answer text, its
 * own id, the id of the gap it belongs to, and two flags.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerList {
    @Expose
    @SerializedName("Answer")
    private String answerData;
    @Expose
    @SerializedName("FillInTheGapAnswerID")
    private String fillIntheGapAnswerId;

    public String getAnswerData() {
        return answerData;
    }

    public void setAnswerData(String answerData) {
        this.answerData = answerData;
    }

    public String getFillIntheGapAnswerId() {
        return fillIntheGapAnswerId;
    }

    public void setFillIntheGapAnswerId(String fillIntheGapAnswerId) {
        this.fillIntheGapAnswerId = fillIntheGapAnswerId;
    }

    /**
     * This field carries the FillInTheGapID key, the same key QuizData uses for its gap id.
     */
    public String getFillInTheGapId() {
        return fillInTheGapId;
    }

    public void setFillInTheGapId(String fillInTheGapId) {
        this.fillInTheGapId = fillInTheGapId;
    }

    /**
     * IsAnswer and IsSelected are kept as strings, so checks must compare against the exact text
     * in the JSON rather than test a boolean.
     */
    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    @Expose
    @SerializedName("FillInTheGapID")
    private String fillInTheGapId ;

    @Expose
    @SerializedName("IsAnswer")
    private String isAnswer;

    /**
     * IsSelected has a setter, so this flag can be changed locally after parsing.
     */
    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    @Expose
    @SerializedName("IsSelected")
    private String isSelected ;

}
