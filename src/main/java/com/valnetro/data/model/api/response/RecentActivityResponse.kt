/*
 * Models a recent-activity reply that Gson fills from JSON, holding a list of entries under the
 * key RecentActivty.
 */
package com.valnetro.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RecentActivityResponse (

	@SerializedName("RecentActivty") var recentActivty : List<RecentActivty>
) : BaseResponse() {

	/**
	 * One activity entry. Only courseName is nullable, so readers of it must handle null.
	 */
	data class RecentActivty (

		@SerializedName("Activity") var activity : String,
		@SerializedName("CompletedOn") var completedOn : String,
		@SerializedName("Day") var day : String,
		@SerializedName("Level") var level : String,
		@SerializedName("CourseName") var courseName : String?

	)
}
