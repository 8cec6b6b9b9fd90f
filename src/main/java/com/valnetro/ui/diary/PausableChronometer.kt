package com.valnetro.ui.diary

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

/**
 * Chronometer that shows a playback position instead of running on its own.
 */
class PausableChronometer : Chronometer {
    /**
     * The constructor with an AttributeSet is the one layout inflation calls, so it must stay.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Moves the base back by the position, so the text reads it as mm:ss, e.g. 75000 gives 01:15
    fun setCurrentTime(millis: Int) {
        base = SystemClock.elapsedRealtime() - millis
    }
}
