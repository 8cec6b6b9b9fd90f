/*
 * Gson model reading the "BannerName" and "BannerTag" JSON arrays into two separate string lists.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class BannerListResponse(
    @SerializedName("BannerName")
    var bannerName: ArrayList<String>,
    @SerializedName("BannerTag")
    var bannerTag: ArrayList<String>
) : BaseResponse()
