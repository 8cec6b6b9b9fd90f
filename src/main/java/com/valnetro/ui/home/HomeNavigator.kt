/*
 * Callback through which HomeViewModel delivers loaded home sections and the cart count.
 */
package com.valnetro.ui.home

import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.base.BaseNavigator

interface HomeNavigator : BaseNavigator {
    fun setHomedata( courseList:
    MutableList<HomePageResponse.Data>, cartCount: Int,)
}
