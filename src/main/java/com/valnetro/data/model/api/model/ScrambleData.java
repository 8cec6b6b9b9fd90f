/*
 * Describes one word-scramble item as Gson reads it: a title, a list of sentence strings, an id, a
 * description, a meaning and a selection flag.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScrambleData {

    @Expose
    @SerializedName("ScramblingOfWordsTitle")
    private String scrambleTitle;
    @Expose
    @SerializedName("Sentences")
    private List<String> sentenceList;
    @Expose
    @SerializedName("ScramblingOfWordsId")
    private String scramblingOfWordsID;
    @Expose
    @SerializedName("ScramblingOfWordsDescription")
    private String description;

    /**
     * This field has no access modifier, so classes in this package can read or write it without
     * going through the getter.
     */
    @Expose
    @SerializedName("ScramblingOfWordsMeaning")
    String meaning;

    /**
     * The selection flag is a string and is the only field with a setter, so it alone can change
     * after parsing.
     */
    @Expose
    @SerializedName("IsSelected")
    private String isSelected;


    public String getScrambleTitle() {
        return scrambleTitle;
    }

    public List<String> getSentenceList() {
        return sentenceList;
    }

    public String getScramblingOfWordsID() {
        return scramblingOfWordsID;
    }

    public String getDescription() {
        return description;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getSelected() {
        return isSelected;
    }

    public void setSelected(String selected) {
        isSelected = selected;
    }
}
