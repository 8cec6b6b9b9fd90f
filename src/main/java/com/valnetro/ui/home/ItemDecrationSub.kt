package com.valnetro.ui.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Gap between the cards of a horizontal course list; the first card stays flush with the edge
class ItemDecrationSub(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * 8 dp in pixels, truncated; for example, density 2.75 gives 22.
     */
    private val space = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only adapter position 0 skips the gap. Any other position, -1 included, gets it.
        if (parent.getChildAdapterPosition(view) != 0) outRect.left = space
    }
}
