package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for getting diary play list
 */
public class DiaryPlayListRequest {
    /**
     * The field name is short, but the JSON key is the full CourseLevelDayActivityID.
     */
    @SerializedName("CourseLevelDayActivityID")
    @Expose
    private String cLDAI;

    public DiaryPlayListRequest(String courseLevelDayActivityId) {
        this.cLDAI = courseLevelDayActivityId;
    }
}
