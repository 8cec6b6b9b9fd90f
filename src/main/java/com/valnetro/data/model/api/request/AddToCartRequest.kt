/*
 * Request body that Gson serializes into a JSON object whose cart key holds a list of entries,
 * each with course, language, level and price fields.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @SerializedName("cart")
    var cart: ArrayList<Cart>? = null
) {
    data class Cart(
        @SerializedName("CartID")
        var cartID: Int,
        @SerializedName("CourseID")
        var courseID: String,
        @SerializedName("CourseName")
        var courseName: String,
        @SerializedName("isModuleItem")
        var isModuleItem: Boolean,
        @SerializedName("LanguageID")
        var languageID: String,
        @SerializedName("LanguageName")
        var languageName: String,
        @SerializedName("CoursePriceID")
        var coursePriceID: Int,
        @SerializedName("LevelID")
        var levelID: Int,
        @SerializedName("Price")
        var price: String
    )
}
