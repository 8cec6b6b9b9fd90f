/*
 * Payment result sent to subscribe to a course, serialized by Gson.
 */
package com.valnetro.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys exactly, so "couponCode" goes out in lower camel case, unlike the other three
 * keys.
 */
data class SubscribeCourseRequest(

    @field:SerializedName("ClientSecret")
    var clientSecret: String,

    @field:SerializedName("couponCode")
    var couponCode: String,

    @field:SerializedName("PaymentStatus")
    var paymentStatus: Int,

    @field:SerializedName("Reference")
    var reference: String,
)
