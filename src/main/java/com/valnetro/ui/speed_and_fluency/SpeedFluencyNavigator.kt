package com.valnetro.ui.speed_and_fluency

interface SpeedFluencyNavigator {
    /**
     * Called with the uploaded answer's URL for the current item.
     */
    fun updateUrl(url:String)
}
