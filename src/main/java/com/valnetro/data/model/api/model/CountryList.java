/*
 * Gson model of the country list answer. To the shared status fields it adds a CountryList array
 * whose entries each carry a numeric id and a display name.
 */
package com.valnetro.data.model.api.model;

import com.valnetro.data.model.api.response.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Countries an address can be in.
 */
public class CountryList extends BaseResponse {
    @SerializedName("CountryList")
    @Expose
    private List<Country> countryList;

    public List<Country> getCountryList() {
        return countryList;
    }

    public static class Country {
        @SerializedName("CountryID")
        @Expose
        private int countryID;
        @SerializedName("CountryName")
        @Expose
        private String countryName;

        public int getCountryID() {
            return countryID;
        }

        public String getCountryName() {
            return countryName;
        }
    }
}
