/*
 * Parses the Data array of a language reply into LanguageApiResponseData items; getData returns
 * null when Data is absent.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LanguageApiResponse extends BaseResponse {
    @SerializedName("Data")
    @Expose
    private ArrayList<LanguageApiResponseData> data = null;

    public ArrayList<LanguageApiResponseData> getData() {
        return data;
    }
}
