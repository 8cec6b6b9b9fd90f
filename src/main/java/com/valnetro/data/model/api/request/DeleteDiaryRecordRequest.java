/*
 * Wraps the single diary record identifier that Gson sends under the DailyDiaryID key of a delete
 * request.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for delete diary data
 */
public class DeleteDiaryRecordRequest {
    @SerializedName("DailyDiaryID")
    @Expose
    private String dailyDiaryId;

    public DeleteDiaryRecordRequest(String dailyDiaryId) {
        this.dailyDiaryId = dailyDiaryId;
    }
}
