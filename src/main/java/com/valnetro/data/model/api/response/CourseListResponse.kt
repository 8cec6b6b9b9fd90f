/*
 * Gson model that reads the "Data" JSON array into a mutable list of home page course details.
 */
package com.valnetro.data.model.api.response

import com.valnetro.data.model.api.model.HomePageResponse
import com.google.gson.annotations.SerializedName

data class CourseListResponse(
    @SerializedName("Data")
    var data: ArrayList<HomePageResponse.Data.CourseDetail>
) : BaseResponse()
