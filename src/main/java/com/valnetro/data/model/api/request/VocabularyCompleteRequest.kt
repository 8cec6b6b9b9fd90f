/*
 * Reports a vocabulary ID and an activity ID as Ints, so Gson writes them as JSON numbers.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class VocabularyCompleteRequest(
    @SerializedName("VocabularyID")
    var vocabularyID: Int,

    @SerializedName("CourseLevelDayActivityID")
    var courseLevelDayActivityID: Int

)
