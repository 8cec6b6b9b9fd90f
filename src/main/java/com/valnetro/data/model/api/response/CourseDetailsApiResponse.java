/*
 * Receives course details parsed by Gson: a default level string, the list of levels and the list
 * of day activities, plus whatever BaseResponse holds. The setters let callers replace any of
 * these values after parsing.
 */
package com.valnetro.data.model.api.response;

import com.valnetro.data.model.api.model.DayActivity;
import com.valnetro.data.model.api.model.LevelList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response model for getting course details
 */
public class CourseDetailsApiResponse extends BaseResponse {
    @SerializedName("DefaultLevel")
    @Expose
    private String defaultLevel;

    /**
     * Gson leaves this list null when the Level key is missing, so check it before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("Level")
    @Expose
    private List<LevelList> levelList;

    public String getDefaultLevel() {
        return defaultLevel;
    }

    public void setDefaultLevel(String defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    /**
     * Filled from the Activity key, with the same null-versus-empty rule as levelList.
     */
    @SerializedName("Activity")
    @Expose
    private List<DayActivity> dayActivityList;

    public List<DayActivity> getDayActivityList() {
        return dayActivityList;
    }

    public void setDayActivityList(List<DayActivity> dayActivityList) {
        this.dayActivityList = dayActivityList;
    }

    public List<LevelList> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelList> levelList) {
        this.levelList = levelList;
    }

}
