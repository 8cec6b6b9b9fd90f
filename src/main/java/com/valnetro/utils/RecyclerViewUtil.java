package com.valnetro.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /**
     * Scrolls so that the item at the position stands in the middle of the list.
     */
    public static void scrollToCenter(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        // The list's size along its scroll axis. Before layout it is 0, and so is the offset.
        int listSize = layoutManager.getOrientation() == RecyclerView.HORIZONTAL ? recyclerView.getWidth() : recyclerView.getHeight();
        // The offset is measured from the start edge. In a 900 px tall list, the item's top lands
        // 300 px down.
        layoutManager.scrollToPositionWithOffset(position, listSize / 3);
    }
}
