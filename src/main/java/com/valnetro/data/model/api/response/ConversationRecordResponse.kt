/*
 * Carries the voice record URL returned under the JSON key VoioceRecordUrl.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ConversationRecordResponse(
    @SerializedName("VoioceRecordUrl") val voioceRecordUrl: String
) : BaseResponse()
