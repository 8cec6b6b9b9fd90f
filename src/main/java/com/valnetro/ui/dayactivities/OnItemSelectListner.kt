package com.valnetro.ui.dayactivities

import android.view.View
import com.valnetro.data.model.api.model.LevelList

/**
 * Tap on a level tab.
 */
interface OnItemSelectListner {
    /**
     * Receives the tapped tab view and the level at that position.
     */
    fun onItemClick(view: View, position: Int, levelList: LevelList)
}
