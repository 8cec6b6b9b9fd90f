/*
 * Carries a customer's sign-up details as a request body, with Gson mapping each property to the
 * PascalCase JSON key named in its @field:SerializedName annotation.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * All eight properties are non-null Strings, so a missing referral code must still be supplied as
 * a string.
 */
data class RegistrationRequest(

    @field:SerializedName("AudienceID")
    var audienceID: String,

    @field:SerializedName("CountryID")
    var countryID: String,

    @field:SerializedName("CustomerName")
    var customerName: String,

    @field:SerializedName("EmailID")
    var emailID: String,

    @field:SerializedName("MobileNo")
    var mobileNo: String,

    @field:SerializedName("Password")
    var password: String,

    @field:SerializedName("CountryCode")
    var countryCode: String,

    @field:SerializedName("ReferralCode")
    var referralCode: String
)
