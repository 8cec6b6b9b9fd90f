/*
 * Holds the cart payload that Gson fills from the JSON keys named in each SerializedName: the item
 * list, money amounts kept as strings, the cart and coupon counts, and the country data, on top of
 * BaseResponse.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key IsAddressMandatoryNew feeds isAddressMandatory; when the class is built directly in
 * Kotlin, the two flags default to address required and zip code not required.
 */
data class CartDataResponse(

    @SerializedName("Data") var data: ArrayList<Data>,
    @SerializedName("TotalAmount") var totalAmount: String,
    @SerializedName("AmountSaved") var amountSaved: String,
    @SerializedName("CartCount") var cartCount: Int?,
    @SerializedName("CouponCount") var couponCount: Int,
    @SerializedName("SubTotal") var subTotal: String,
    @SerializedName("IsAddressMandatoryNew") var isAddressMandatory: Boolean = true,
    @SerializedName("ZipCodeRequired") var zipCodeRequired: Boolean = false,
    @SerializedName("CountryData") var countryData: List<AudienceResponse.CountryData>,
    @SerializedName("CountryID") var countryID: Int,
) : BaseResponse() {

    /**
     * One cart line that ties a course to its price, language and level; price and secPrice stay
     * as strings.
     */
    data class Data(

        @SerializedName("CartID") var cartID: Int,
        @SerializedName("CourseID") var courseID: Int,
        @SerializedName("CourseName") var courseName: String,
        @SerializedName("CoursePriceID") var coursePriceID: Int,
        @SerializedName("isModuleItem") var isModuleItem: Boolean,
        @SerializedName("LanguageID") var languageID: Int,
        @SerializedName("LanguageName") var languageName: String,
        @SerializedName("LevelID") var levelID: Int,
        @SerializedName("LevelName") var levelName: String,
        @SerializedName("Price") var price: String,
        @SerializedName("SecPrice") var secPrice: String,
        @SerializedName("Validity") var validity: String,
    )
}
