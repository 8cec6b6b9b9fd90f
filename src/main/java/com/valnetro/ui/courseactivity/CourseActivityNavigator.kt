package com.valnetro.ui.courseactivity

import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.ui.base.BaseNavigator

/**
 * Callbacks from CourseActivityViewModel to the screen that shows a course day.
 */
interface CourseActivityNavigator : BaseNavigator {
    /**
     * Called with the day's activities, never with an empty list.
     */
    fun dayActivityFetched(list: MutableList<ActivityDayData>)
}
