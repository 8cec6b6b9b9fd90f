package com.valnetro.ui.speed_and_fluency

interface SpeedFluencyNavigator {
    /**
     * Called with the uploaded answer's URL and the position of the item it was recorded for.
     */
    fun updateUrl(url:String, pos: Int)
}
