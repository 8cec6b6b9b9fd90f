/*
 * Gson body part naming the voice of a speech request: a language code and a voice name, both set
 * through the constructor, changeable through setters, and serialized under languageCode and name.
 */
package com.valnetro.data.model.api.model.google_speech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The language and voice a speech service speaks with.
 */
public class Voice {
    @SerializedName("languageCode")
    @Expose
    String languageCode;
    @SerializedName("name")
    @Expose
    String name;

    public Voice(String languageCode, String name) {
        this.languageCode = languageCode;
        this.name = name;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
