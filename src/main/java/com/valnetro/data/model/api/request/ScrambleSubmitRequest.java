/*
 * Submits a scrambled-word attempt, with the item identifier under ScramblingOfWordID and the
 * count under AttendCount.
 */
package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Submit Scramble Request
 */

public class ScrambleSubmitRequest {
    @SerializedName("ScramblingOfWordID")
    @Expose
    String scrambleID;
    /**
     * The Java name attemptCount differs from the key AttendCount; only the annotation decides
     * what is sent.
     */
    @SerializedName("AttendCount")
    @Expose
    String attemptCount;

    public ScrambleSubmitRequest(String scrambleID, String attemptCount) {
        this.scrambleID = scrambleID;
        this.attemptCount = attemptCount;
    }
}
