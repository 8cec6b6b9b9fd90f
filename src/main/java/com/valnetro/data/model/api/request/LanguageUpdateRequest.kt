/*
 * Carries one integer language ID, written by Gson as LanguageID.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class LanguageUpdateRequest(

    @SerializedName("LanguageID")
    var languageID: Int

)
