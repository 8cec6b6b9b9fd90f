/*
 * Request body carrying a Braintree payment nonce, client token and device data; every field may
 * be null.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class BrainTreeNounceRQST(
    @SerializedName("deviceDataFromTheClient")
    var deviceDataFromTheClient: String?,
    @SerializedName("Nonce")
    var nonce: String?,
    @SerializedName("clientToken")
    var clientToken: String?
)
