/*
 * Sends one activity identifier, keyed CourseLevelDayActivityID, as the body of the
 * completed-activity update.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Update completed activity
 */
public class UpdateCompletedActivityRqst {
    @SerializedName("CourseLevelDayActivityID")
    @Expose
    String courseLevelDayActivityID;

    public UpdateCompletedActivityRqst(String courseLevelDayActivityID) {
        this.courseLevelDayActivityID = courseLevelDayActivityID;
    }
}
