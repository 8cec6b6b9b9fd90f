/*
 * Holds the otp and playbackInfo strings of a video reply, parsed by Gson outside BaseResponse;
 * the setters allow either value to be replaced.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response Model of chipper video
 */
public class VedioChipperResponse {
    @SerializedName("otp")
    @Expose
    private String otpData;

    /**
     * The key playbackInfo maps to playBack; both values stay raw strings and are not parsed
     * further here.
     */
    @SerializedName("playbackInfo")
    @Expose
    private String playBack;

    public String getOtpData() {
        return otpData;
    }

    public void setOtpData(String otpData) {
        this.otpData = otpData;
    }

    public String getPlayBack() {
        return playBack;
    }

    public void setPlayBack(String playBack) {
        this.playBack = playBack;
    }
}
