/*
 * Maps a payment-setup JSON response onto Kotlin objects through Gson. Each @SerializedName key
 * must match the server's field name exactly, and the nested Address and PageContent classes are
 * filled from sub-objects with those names.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any receive whatever JSON type arrives, such as a String, Double or map, so
 * callers must check the type before using them.
 */
data class BrainTreeKeyResponse(
    @SerializedName("Address")
    var address: Address,
    @SerializedName("CartID")
    var cartID: Any,
    @SerializedName("ClientSecret")
    var clientSecret: String,
    @SerializedName("CountryCode")
    var countryCode: Any,
    @SerializedName("Currency")
    var currency: String,
    @SerializedName("MerchantName")
    var merchantName: Any,
    @SerializedName("PageContent")
    var pageContent: PageContent,
    @SerializedName("TotalAmount")
    var totalAmount: String
) : BaseResponse(){
    /**
     * Gson does not enforce Kotlin non-null types, so a key missing from the response can leave a
     * property here null at runtime.
     */
    data class Address(
        @SerializedName("City")
        var city: String,
        @SerializedName("Country")
        var country: String,
        @SerializedName("CountryCode")
        var countryCode: String,
        @SerializedName("CountryID")
        var countryID: Int,
        @SerializedName("CustomerName")
        var customerName: String,
        @SerializedName("EmailID")
        var emailID: String,
        @SerializedName("Line1")
        var line1: String,
        @SerializedName("Line2")
        var line2: String,
        @SerializedName("MessageAr")
        var messageAr: String,
        @SerializedName("MessageEn")
        var messageEn: String,
        @SerializedName("MobileNumber")
        var mobileNumber: String,
        @SerializedName("PostalCode")
        var postalCode: String,
        @SerializedName("State")
        var state: String,
        @SerializedName("Status")
        var status: Boolean
    )

    /**
     * Its three strings are taken as-is from the JSON, with no parsing.
     */
    data class PageContent(
        @SerializedName("BTContent")
        var bTContent: String,
        @SerializedName("Note")
        var note: String,
        @SerializedName("StripeContent")
        var stripeContent: String
    )
}
