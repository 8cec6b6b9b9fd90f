/*
 * Parses the Data array of a play-list reply into PlayList items; there is no setter, so the list
 * is only set by Gson.
 */
package com.valnetro.data.model.api.response;

import com.valnetro.data.model.api.model.PlayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for play list response
 */
public class DiaryPlayListResponse extends BaseResponse {
    @SerializedName("Data")
    @Expose
    private List<PlayList> playListList;


    public List<PlayList> getPlayListList() {
        return playListList;
    }
}
