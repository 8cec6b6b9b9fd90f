package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One level of a course in the level strip.
 */
public class LevelList {

    /**
     * A missing "LevelID" reads as 0, and a missing "LevelName" as null.
     */
    @Expose
    @SerializedName("LevelID")
    private int levelID;

    @Expose
    @SerializedName("LevelName")
    private String levelName;

    public int getLevelID() {
        return levelID;
    }

    public String getLevelName() {
        return levelName;
    }
}
