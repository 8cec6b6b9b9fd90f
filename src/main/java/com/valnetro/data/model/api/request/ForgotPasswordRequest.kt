/*
 * Wraps one email-or-phone string, written by Gson under the key emailOrPhone.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("emailOrPhone")
    var emailOrPhone: String
)
