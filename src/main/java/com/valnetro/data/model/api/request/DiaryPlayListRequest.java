/*
 * Sends one activity identifier, keyed CourseLevelDayActivityID, as the body of a diary play-list
 * request.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for getting diary play list
 */
public class DiaryPlayListRequest {
    @SerializedName("CourseLevelDayActivityID")
    @Expose
    private String courseLevelDayActivityId;

    public DiaryPlayListRequest(String courseLevelDayActivityId) {
        this.courseLevelDayActivityId = courseLevelDayActivityId;
    }
}
