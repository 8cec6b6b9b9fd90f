package com.valnetro.data.model.api.model.google_speech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The text a speech service is asked to speak.
 */
public class Input {
    /**
     * Sent as {"text": ...}. With Gson's default settings a null text is left out of the JSON.
     */
    @SerializedName("text")
    @Expose
    String text;

    public Input(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
