/*
 * Reads the audioContent string from a speech reply and does not extend BaseResponse.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeechResponse {
    @SerializedName("audioContent")
    @Expose
    String audioContent;

    public String getAudioContent(){
        return this.audioContent;
    }
}
