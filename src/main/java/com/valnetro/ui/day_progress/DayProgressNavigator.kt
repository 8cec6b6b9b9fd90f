/*
 * Receives the day progress response once the view model's request succeeds.
 */
package com.valnetro.ui.day_progress

import com.valnetro.data.model.api.response.ActivityProgrssresponse
import com.valnetro.ui.base.BaseNavigator

interface DayProgressNavigator : BaseNavigator {
    fun dataFetched(progressResponse: ActivityProgrssresponse)
}
