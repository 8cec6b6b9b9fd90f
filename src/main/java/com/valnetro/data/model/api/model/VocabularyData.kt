/*
 * Carries one vocabulary entry parsed by Gson; each serialized name must match its JSON key's
 * spelling exactly.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

data class VocabularyData (
    @SerializedName("VocabualaryMeaning")
    var vocabualaryMeaning:String,

    @SerializedName("VocabualryHint")
    var vocabualryHint:String,

    @SerializedName("VocabularyID")
    var vocabularyID:Int,

    @SerializedName("VocabularyWord")
    var vocabularyWord:String,

    @SerializedName("IsSeleted")
    var isSeleted:String,

    @SerializedName("OppositMeaning")
    var oppositMeaning:String,

    @SerializedName("Title")
    var title:String

)
