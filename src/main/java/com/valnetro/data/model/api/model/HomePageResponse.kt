/*
 * Gson-mapped model of a home page response: a list of sections, each with a banner tag, type
 * string, collapse flag and course cards, plus a cart count and recent activity entries. Each
 * annotated field binds to the JSON key named in its SerializedName, and all fields are var, so
 * they can be changed after parsing.
 */
package com.valnetro.data.model.api.model

import com.valnetro.data.model.api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The top-level recentActivty list is nullable, so callers must handle its absence.
 */
data class HomePageResponse(

	@field:SerializedName("Data")
	var data: ArrayList<Data>,

	@field:SerializedName("CartCount")
	var cartCount: Int,

	@field:SerializedName("RecentActivty")
	var recentActivty: List<Data.RecentActivty>?

) : BaseResponse() {

	/**
	 * The recentActivty field has no SerializedName, so Gson matches it by its own field name, not
	 * a capitalised key.
	 */
	data class Data(

		@field:SerializedName("BannerTag")
		var bannerTag: String,

		@field:SerializedName("CourseDetails")
		var courseDetails: ArrayList<CourseDetail>,

		@field:SerializedName("Type")
		var type: String,

		@field:SerializedName("Collapse")
		var collapse: Boolean = true,

		var recentActivty: List<RecentActivty>
	) {
		data class RecentActivty(

			@field:SerializedName("Activity")
			var activity: String,

			@field:SerializedName("CompletedOn")
			var completedOn: String,

			@field:SerializedName("Day")
			var day: String,

			@field:SerializedName("Level")
			var level: String
		)

		/**
		 * Only courseImage, subscriptionType, description, price and secondaryPrice are nullable;
		 * selected has no key annotation and is matched by its own name.
		 */
		data class CourseDetail(

			@field:SerializedName("CourseID")
			var courseID: Int = 0,

			@field:SerializedName("CourseImage")
			var courseImage: String? = null,

			@field:SerializedName("CourseName")
			var courseName: String = "",

			@field:SerializedName("IsFree")
			var isFree: Boolean = false,

			@field:SerializedName("SubscriptionType")
			var subscriptionType: String? = "",

			@field:SerializedName("Description")
			var description: String? = null,

			@field:SerializedName("Price")
			var price: String? = "",

			@field:SerializedName("SecondaryPrice")
			var secondaryPrice: String? = "",

			@field:SerializedName("Validity")
			var validity: String = "",

			@field:SerializedName("CompletedPercentage")
			var completedPercentage: Double = 0.0,

			@field:SerializedName("LevelID")
			var levelID: Int = 0,

			@field:SerializedName("LevelName")
			var levelName: String = "",

			var selected: Boolean = false,

			@field:SerializedName("ShowPrice")
			var showPrice: Boolean = false,

			@field:SerializedName("AlternateTextForPrice")
			var alternateTextForPrice: String = ""

		)
	}
}
