/*
 * Holds one course entry read from the JSON by Gson: its identifier, name and image. Only the
 * image can be replaced after parsing.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeApiResponseData {
    @Expose
    @SerializedName("CourseID")
    private String courseID;
    @Expose
    @SerializedName("CourseName")
    private String courseName;
    /**
     * The key is spelled CouserImage, so this field fills only when the reply uses that exact
     * spelling.
     */
    @Expose
    @SerializedName("CouserImage")
    private String courseImage;

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }
}
