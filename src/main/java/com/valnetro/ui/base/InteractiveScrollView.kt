/*
 * ScrollView that tells a listener when scrolling lands exactly at the bottom of its last child.
 */
package com.valnetro.ui.base

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ScrollView

class InteractiveScrollView : ScrollView {
    var onBottomReachedListener: OnBottomReachedListener? = null

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context) : super(context) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        val view = getChildAt(childCount - 1)
        // diff is the gap between the last child's bottom and the visible bottom. For example, a
        // child bottom of 2000, a height of 800 and a scrollY of 1200 give 0, which fires the
        // callback. Only an exact 0 counts, and every scroll event that lands there fires it
        // again.
        val diff = view.bottom - (height + scrollY)
        Log.i("qqqqqq", "" + diff)

        if (diff == 0) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener!!.onBottomReached();
            }

        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setBottomReachedListener(onBottomReachedListener: OnBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener
    }

    interface OnBottomReachedListener {
        fun onBottomReached()
    }


}
