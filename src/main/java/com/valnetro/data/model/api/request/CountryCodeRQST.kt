/*
 * Request body holding one country code under the CountryCode JSON key.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class CountryCodeRQST(
    @SerializedName("CountryCode")
    var countryCode: String
)
