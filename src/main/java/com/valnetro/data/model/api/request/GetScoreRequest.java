/*
 * Serializes one activity identifier under CourseLevelDayActivityID for a score lookup; Gson takes
 * the key from the annotation, not from the field name.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model get score
 */
public class GetScoreRequest {
    @SerializedName("CourseLevelDayActivityID")
    @Expose
    private String CourseLevelDayActivityID;

    public GetScoreRequest(String courseLevelDayActivityID) {
        CourseLevelDayActivityID = courseLevelDayActivityID;
    }
}
