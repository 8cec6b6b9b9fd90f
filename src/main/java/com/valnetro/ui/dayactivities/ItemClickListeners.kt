package com.valnetro.ui.dayactivities

import com.valnetro.data.model.api.model.DayActivity

/**
 * Tap on a day of the level.
 */
interface ItemClickListeners {
    /**
     * Receives the tapped day's position, id and name, plus its activity.
     */
    fun onItemClicked(position: Int, dayId: String, dayName: String, dayActivity: DayActivity)
}
