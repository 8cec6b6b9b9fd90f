/*
 * Carries the course and level identifiers, which Gson serializes as the CourseID and LevelID keys
 * of a course-details request body.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for getting course details
 */
public class CourseDetailsApiRequest {
    @SerializedName("CourseID")
    @Expose
    private String courseId;

    @SerializedName("LevelID")
    @Expose
    private String levelId;

    public CourseDetailsApiRequest(String courseId, String levelId) {
        this.courseId = courseId;
        this.levelId = levelId;
    }
}
