/*
 * Carries one translation entry parsed by Gson, with each property bound to its capitalized JSON
 * key.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

data class TranslationData (
    @SerializedName("TransactionHint")
    var transactionHint:String,
    @SerializedName("TransactionID")
    var transactionID:Int,
    @SerializedName("TransactionWord")
    var transactionWord:String,
    @SerializedName("Title")
    var title:String
)
