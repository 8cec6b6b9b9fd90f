/*
 * Gson body of a speech call: audio settings, the input text and the voice, serialized under
 * audioConfig, input and voice and passed to ApiHelper.getSpeech.
 */
package com.valnetro.data.model.api.request;

import com.valnetro.data.model.api.model.google_speech.AudioConfig;
import com.valnetro.data.model.api.model.google_speech.Input;
import com.valnetro.data.model.api.model.google_speech.Voice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a text-to-speech request.
 */
public class SpeechRequest {
    @SerializedName("audioConfig")
    @Expose
    AudioConfig audioConfig;
    @SerializedName("input")
    @Expose
    Input input;
    @SerializedName("voice")
    @Expose
    Voice voice;

    /**
     * Holds the three parts as given; under Gson's default settings a null part is left out of the
     * JSON.
     */
    public SpeechRequest(AudioConfig audioConfig, Input input, Voice voice) {
        this.audioConfig = audioConfig;
        this.input = input;
        this.voice = voice;
    }
}
