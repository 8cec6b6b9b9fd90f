/*
 * Carries one speed-and-fluency item parsed by Gson, each property bound to its JSON key through
 * @SerializedName.
 */
package com.valnetro.data.model.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only the answer voice is typed nullable, so callers must handle its absence.
 */
data class SpeeadFluencyData (
    @SerializedName("Answer")
    var answer:String,
    @SerializedName("Description")
    var description:String,
    @SerializedName("Image")
    var image:String,
    @SerializedName("SpeedAndFluencyID")
    var speedAndFluencyID:Int,
    @SerializedName("TimeLimit")
    var timeLimit:Int,
    @SerializedName("Title")
    var title:String,
    @SerializedName("SpeedAndFluencyAnswerVoice")
    var speedAndFluencyAnswerVoice:String?
)
