/*
 * Request body with the single country ID used to update currency.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class UpdateCurrencyRequest(
    @SerializedName("CountryID")
    var countryID: String,
)
