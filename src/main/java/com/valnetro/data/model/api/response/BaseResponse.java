/*
 * Shared status fields of backend answers, read by Gson: Status as text plus the two message
 * fields MessageEn and MessageAr, with subclasses adding their own payload.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields every backend answer carries: the outcome flag ("true" or "false") and its message.
 */
public class BaseResponse {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("MessageEn")
    @Expose
    private String messageEn;
    @SerializedName("MessageAr")
    @Expose
    private String messageAr;

    /**
     * Compares ignoring case, so "TRUE" counts as success, while null, "1" or any other text gives
     * false.
     */
    public boolean isSuccess() {
        return "true".equalsIgnoreCase(status);
    }

    public String getStatus() {
        return status;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public String getMessageAr() {
        return messageAr;
    }
}
