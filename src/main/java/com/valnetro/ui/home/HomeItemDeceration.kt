package com.valnetro.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.utils.toPx

// Gap below each section of the home list
class HomeItemDeceration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every section gets the gap, the last one included. The other sides stay zero.
        outRect.bottom = 8.toPx
    }
}
