/*
 * Bundles day, course and level identifiers into a request body keyed DayID, CourseID and LevelID.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for day Activity
 */
public class DayActivityRequest {
    @SerializedName("DayID")
    @Expose
    private String dayId;
    @SerializedName("CourseID")
    @Expose
    private String courseId;
    @SerializedName("LevelID")
    @Expose
    private String levelId;

    /**
     * All three arguments are Strings, so passing them in the wrong order still compiles and sends
     * each value under the wrong key.
     */
    public DayActivityRequest(String dayId, String courseId, String levelId) {
        this.dayId = dayId;
        this.courseId = courseId;
        this.levelId = levelId;
    }

}
