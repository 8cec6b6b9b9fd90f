/*
 * Gson model for an upload reply that carries one recorded voice URL.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ListenNrepeatUploadResponse(
    @SerializedName("VoioceRecordUrl")
    val voioceRecordUrl: String
) : BaseResponse()
