/*
 * Holds the audio settings that Gson writes into a speech request body, each field under its
 * annotated JSON key.
 */
package com.valnetro.data.model.api.model.google_speech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioConfig {
    @SerializedName("audioEncoding")
    @Expose
    String audioEncoding;
   /**
    * pitch and speakingRate are int, so only whole numbers reach the JSON; a rate such as 1.5
    * cannot be expressed here.
    */
   @SerializedName( "pitch")
   @Expose
    int pitch;
   @SerializedName("speakingRate")
   @Expose
    int speakingRate;

    public AudioConfig(String audioEncoding,int pitch , int speakingRate){
        this.audioEncoding = audioEncoding;
        this.pitch = pitch;
        this.speakingRate = speakingRate;
    }
}
