/*
 * Describes one language from the reply: identifier, name, code, description and thumbnail image.
 * Gson sets each from its key, and they are exposed only through getters.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageApiResponseData {
    @SerializedName("LanguageID")
    @Expose
    private String languageID;
    @SerializedName("LanguageName")
    @Expose
    private String languageName;
    @SerializedName("LanguageCode")
    @Expose
    private String languageCode;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ThumbImage")
    @Expose
    private String thumbImage;

    /**
     * Each getter returns null when its key was missing from the JSON object.
     */
    public String getDescription() {
        return description;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageID() {
        return languageID;
    }


    public String getLanguageName() {
        return languageName;
    }

    public String getThumbImage() {
        return thumbImage;
    }
}
