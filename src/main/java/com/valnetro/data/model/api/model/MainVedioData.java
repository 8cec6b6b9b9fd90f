/*
 * Describes one main video of an activity as parsed from JSON. It holds its own id, the id of its
 * activity, a title, a description, the video link, an EncriptedID string and a video type, each
 * with a getter and setter.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainVedioData {


    /**
     * CourseLevelDayActivityID is the same key ActivityDayData uses for its own id.
     */
    @Expose
    @SerializedName("CourseLevelDayActivityID")
    private String courseLevelActivityId;
    @Expose
    @SerializedName("Description")
    private String descriptionData;
    @Expose
    @SerializedName("MainVideoID")
    private String maiVedioId;
    @Expose
    @SerializedName("Title")
    private String titleData;
    @Expose
    @SerializedName("MainVideo")
    private String mainVedioLink;
    @Expose
    @SerializedName("EncriptedID")
    private String encriptionId;

    @SerializedName("VideoType")
    private String videoType;

    public String getEncriptionId() {
        return encriptionId;
    }

    public void setEncriptionId(String encriptionId) {
        this.encriptionId = encriptionId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getCourseLevelActivityId() {
        return courseLevelActivityId;
    }

    public void setCourseLevelActivityId(String courseLevelActivityId) {
        this.courseLevelActivityId = courseLevelActivityId;
    }

    public String getDescriptionData() {
        return descriptionData;
    }

    public void setDescriptionData(String descriptionData) {
        this.descriptionData = descriptionData;
    }

    public String getMainVedioLink() {
        return mainVedioLink;
    }

    public void setMainVedioLink(String mainVedioLink) {
        this.mainVedioLink = mainVedioLink;
    }

    public String getMaiVedioId() {
        return maiVedioId;
    }

    public void setMaiVedioId(String maiVedioId) {
        this.maiVedioId = maiVedioId;
    }

    public String getTitleData() {
        return titleData;
    }

    public void setTitleData(String titleData) {
        this.titleData = titleData;
    }

}
