/*
 * Callbacks the course details screen implements so its view model can toggle loading, reveal
 * content, show fetched details, report a cart addition and start video playback.
 */
package com.valnetro.ui.course_details

import com.valnetro.data.model.api.response.AddToCartResponse
import com.valnetro.data.model.api.response.CourseDetailsResponse
import com.valnetro.ui.base.BaseNavigator

interface CourseDetailsNavigator: BaseNavigator {
    fun showLoading()
    fun hideLoading()
    fun showWidjets()
    fun itemAddedSuccessfully(cartCount: Int, addToCartResponse: AddToCartResponse, items: List<CourseDetailsResponse.CourseSubscriptionType>)
    fun setHomedata(homeResponse: CourseDetailsResponse)
    fun setVedioPlayer(otp: String, playBackInfo: String?)

}
