/*
 * Holds the course details returned by the API, mapped from JSON by Gson. It carries the course's
 * identity, completion percentage, prices, activities and two lists of subscription options.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Each property is filled from the JSON key named in its SerializedName. Unit and Validity are
 * typed Any, so Gson picks their runtime type from the JSON value: a number becomes Double, text
 * becomes String, and an object becomes a map.
 */
data class CourseDetailsResponse (
    @SerializedName("ActivityList")
    var activityList: List<Activity>,

    @SerializedName("CompletedPercentage")
    var completedPercentage: Int,

    @SerializedName("CourseID")
    var courseID: Int,

    @SerializedName("CourseImage")
    var courseImage: String,

    @SerializedName("CourseName")
    var courseName: String,

    @SerializedName("CourseSubscriptionTypes")
    var courseSubscriptionTypes: ArrayList<CourseSubscriptionType>,

    @SerializedName("CourseSubscriptionTypesLevel")
    var courseSubscriptionTypesLevel: ArrayList<CourseSubscriptionType>,

    @SerializedName("Description")
    var description: String,

    @SerializedName("LevelID")
    var levelID: Int,

    @SerializedName("Price")
    var price: String,

    @SerializedName("SecondaryPrice")
    var secondaryPrice: String,

    @SerializedName("Unit")
    var unit: Any,

    @SerializedName("Validity")
    var validity: Any,

    @SerializedName("CurrencySymbol")
    var currencySymbol: String,

    @SerializedName("CourseVideo")
    var courseVideo:String?=null
): BaseResponse() {
    /**
     * Describes one entry in the activity list, with its ID, name, description and thumbnail.
     */
    data class Activity (
        @SerializedName("ActivityID")
        var activityID: Int,

        @SerializedName("ActivityName")
        var activityName: String,

        @SerializedName("Description")
        var description: String,

        @SerializedName("ThumbImage")
        var thumbImage: String
    )
    /**
     * Describes one purchasable price option. isSelected has no annotation, so it binds to a JSON
     * key of the same name and defaults to false when built in code.
     */
    data class CourseSubscriptionType (

        @SerializedName("isLevelWise")
        var isLevelWise: Boolean,

        @SerializedName("LevelID")
        var levelID: Int,

        @SerializedName("Price")
        var price: String,

        @SerializedName("PriceID")
        var priceID: Int,

        @SerializedName("SecondaryPrice")
        var secondaryPrice: String,

        @SerializedName("SubcriptionLabel")
        var subcriptionLabel: String,

        @SerializedName("Validity")
        var validity: String,

        @SerializedName("Reason")
        var reason: String,

        var isSelected:Boolean=false
    )
}
