/*
 * Holds only a diary entry's integer id, which stays 0 when DailyDiaryId is missing.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiaryData  {

    @Expose
    @SerializedName("DailyDiaryId")
    private int dailyDiaryId;

    public int getDailyDiaryId() {
        return dailyDiaryId;
    }
}
