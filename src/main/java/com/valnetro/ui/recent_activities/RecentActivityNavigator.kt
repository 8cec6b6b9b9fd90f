/*
 * Callback the recent-activities view model uses to hand the fetched list to the screen.
 */
package com.valnetro.ui.recent_activities

import com.valnetro.data.model.api.response.RecentActivityResponse
import com.valnetro.ui.base.BaseNavigator

interface RecentActivityNavigator: BaseNavigator {
    fun recentListFetched(recentActivty: List<RecentActivityResponse.RecentActivty>)
}
