/*
 * Adds the Footer object of a day-activity reply to the BaseResponse fields; Gson parses it into
 * FooterData, which the accessors read or replace.
 */
package com.valnetro.data.model.api.response;

import com.valnetro.data.model.api.model.FooterData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Get Day Activity Response Model
 */
public class DayActivityResponse extends BaseResponse {
    @SerializedName("Footer")
    @Expose
    private FooterData footerData;

    public FooterData getFooterData() {
        return footerData;
    }

    public void setFooterData(FooterData footerData) {
        this.footerData = footerData;
    }
}
