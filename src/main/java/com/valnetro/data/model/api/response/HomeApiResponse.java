/*
 * Parses the Data array of the home reply into HomeApiResponseData items, one per course, on top
 * of the BaseResponse fields.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeApiResponse extends BaseResponse {
    @SerializedName("Data")
    @Expose
    private List<HomeApiResponseData> data;

    public List<HomeApiResponseData> getData() {
        return data;
    }

    public void setData(List<HomeApiResponseData> data) {
        this.data = data;
    }

}
