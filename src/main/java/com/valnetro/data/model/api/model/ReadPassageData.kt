/*
 * Holds one reading passage that Gson fills from JSON by its SerializedName keys.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

/**
 * IsSeleted arrives as a String, not a Boolean, and MainImage may be null.
 */
data class ReadPassageData(
    @SerializedName("ReadPassageID")
    var readPassageID: Int,
    @SerializedName("ReadPassageText")
    var readPassageText: String,
    @SerializedName("IsSeleted")
    var isSeleted: String,
    @SerializedName("MainImage")
    var mainImage: String? = null,
    @SerializedName("Title")
    var title: String,
)
