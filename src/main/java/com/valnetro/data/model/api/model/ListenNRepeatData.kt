/*
 * Holds one listen-and-repeat entry that Gson fills from JSON by its SerializedName keys.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

data class ListenNRepeatData(
    @SerializedName("AccentCode")
    var accentCode: String?,
    @SerializedName("LIstenAndRepeatWord")
    var lIstenAndRepeatWord: String?,
    @SerializedName("LanguageCode")
    var languageCode: String?,
    @SerializedName("ListenAndRepeatID")
    var listenAndRepeatID: Int,
    @SerializedName("ListenAndRepeatMeaning")
    var listenAndRepeatMeaning: String?,
    @SerializedName("LIstenAndRepeatTitle")
    var lIstenAndRepeatTitle: String?,
    @SerializedName("ListenandRepeatVoiceUrl")
    var listenandRepeatVoiceUrl: String?
)
