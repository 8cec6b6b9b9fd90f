package com.valnetro.ui.Scrambling;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.valnetro.ui.base.BaseActivity;

/**
 * Vertical gap between the wrapped rows of the answer words. No side gap: the word pieces of a line
 * join up, and the line breaking measures them without one.
 */
public class SpaceAdjust extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceAdjust(BaseActivity activity, FlexboxLayoutManager layoutManager) {
        // Four dp in pixels, truncated. At density 2.75 that is 11 px, so two rows sit 22 px
        // apart: the bottom of one plus the top of the next.
        space = (int) (4 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space;
        outRect.bottom = space;
    }
}
