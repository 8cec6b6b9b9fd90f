package com.valnetro.data.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for getting the courses of a language
 */
public class HomeApiRequest {
    /**
     * Id of the language whose courses are requested.
     */
    @SerializedName("LanguageID")
    @Expose
    private String languageId;

    public HomeApiRequest(String languageId) {
        this.languageId = languageId;
    }
}
