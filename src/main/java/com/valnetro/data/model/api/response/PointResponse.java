/*
 * Carries the Points value of a point-update reply as a String on top of the BaseResponse fields,
 * so callers must parse it before doing arithmetic.
 */
package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response for updating point
 */
public class PointResponse extends BaseResponse {
    @SerializedName("Points")
    @Expose
    private String pointData;

    public String getPointData() {
        return pointData;
    }

    public void setPointData(String pointData) {
        this.pointData = pointData;
    }
}
