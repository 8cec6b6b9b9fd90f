/*
 * Holds one diary entry as read from JSON: the DailyDiaryId key also used by DiaryData, a date and
 * a time as plain strings, and a Voice string. There are no setters, so nothing here changes these
 * fields after parsing.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayList {

    @Expose
    @SerializedName("DailyDiaryId")
    private int dailyDiaryId;

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Time")
    private String time;

    @Expose
    @SerializedName("Voice")
    private String voice;


    public int getDailyDiaryId() {
        return dailyDiaryId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getVoice() {
        return voice;
    }
}
