/*
 * Carries the ActivityData array as a list of ActivityDayData. The field is package-private, so
 * classes in this package can also reach it without the accessors.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FooterData {

    @Expose
    @SerializedName("ActivityData")
    List<ActivityDayData> activityDayData;

    public List<ActivityDayData> getActivityDayData() {
        return activityDayData;
    }

    public void setActivityDayData(List<ActivityDayData> activityDayData) {
        this.activityDayData = activityDayData;
    }
}
