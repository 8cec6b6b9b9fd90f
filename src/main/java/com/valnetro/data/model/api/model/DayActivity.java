/*
 * Describes one course day as read from JSON: its name, id and image, whether it is free, a
 * completion value and an Activities string.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DayActivity {

    @Expose
    @SerializedName("DayName")
    private String dayName;
    @Expose
    @SerializedName("DayID")
    private String dayId;
    @Expose
    @SerializedName("CourseImage")
    private String dayImage;
    /**
     * A primitive boolean, so a missing IsFree key leaves it false rather than null.
     */
    @Expose
    @SerializedName("IsFree")
    private boolean isFree;

    public String getCompletedProgress() {
        return completedProgress;
    }

    public void setCompletedProgress(String completedProgress) {
        this.completedProgress = completedProgress;
    }

    /**
     * Kept as a string, so callers must parse any numeric progress themselves. It is null when the
     * key is missing.
     */
    @Expose
    @SerializedName("Completed")
    private String completedProgress;

    /**
     * Despite the field name, this holds the value of the Activities key as a single string.
     */
    @Expose
    @SerializedName("Activities")
    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDayImage() {
        return dayImage;
    }

    public void setDayImage(String dayImage) {
        this.dayImage = dayImage;
    }

    public boolean isFree() {
        return isFree;
    }
}
