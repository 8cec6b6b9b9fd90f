/*
 * Gson model holding a country code and ID plus two lists, with countries read from "CountryData"
 * and audiences from "Data" through their @SerializedName keys.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AudienceResponse(
	@SerializedName("CountryCode")
	var countryCode: String,
	@SerializedName("CountryData")
	var countryData: List<CountryData>,
	@SerializedName("CountryID")
	var countryID: Int,
	@SerializedName("Data")
	var data: List<Data>
) : BaseResponse() {
    /**
     * One country entry, whose currency is kept as a string.
     */
    data class CountryData(
        @SerializedName("CountryID")
        var countryID: Int,
        @SerializedName("CountryName")
        var countryName: String,
        @SerializedName("Currency")
        var currency: String
    )

    data class Data(
        @SerializedName("AudienceID")
        var audienceID: Int,
        @SerializedName("AudienceName")
        var audienceName: String
    )
}
