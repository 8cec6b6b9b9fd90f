package com.valnetro.ui.Scrambling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView whose list is moved only by code, such as smoothScrollToPosition, never by the
 * user's drag.
 */
class HeightFixedRecycler : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Consumes every touch so the list can't be scrolled by the user
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return true
    }
}
