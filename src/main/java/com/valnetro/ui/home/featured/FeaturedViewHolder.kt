/*
 * Binds one featured section of the home list: a title, a horizontal row of indicator dots, and a
 * pager of course cards. bind builds one dot per course with only the first selected, then sets up
 * the ViewPager2 with FeaturedRecyclerAdapter. It also adds a transformer that lets neighbouring
 * cards peek in, and a page-change callback that moves the selected dot. dotAdapter and
 * pageCallback live across binds. The callback reads dotAdapter when a page is selected, and a
 * rebind swaps both.
 */
package com.valnetro.ui.home.featured

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.DotREcyclerAdapter
import com.valnetro.ui.home.ItemClickListener

class FeaturedViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Replaced on every bind. The callback reads this field rather than a captured copy, so it
     * always updates the current dots.
     */
    lateinit var dotAdapter: DotREcyclerAdapter
    /**
     * Kept so that the next bind can unregister it.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    fun bind(data: HomePageResponse.Data, clickListener: ItemClickListener) {
        // Set the data
        itemView.findViewById<TextView>(R.id.course_title).text = data.type

        val dots = ArrayList<DotClass>()
        // For an empty list, 0..-1 is an empty range and no dots are made. Three courses give
        // [true, false, false].
        for (i in 0..data.courseDetails.size - 1) {
            if (i == 0) {
                dots.add(DotClass(true))
            } else {
                dots.add(DotClass(false))

            }

        }
        dotAdapter = DotREcyclerAdapter(
            itemView.context, dots
        )
        // Inside the inner apply, `adapter` refers to the RecyclerView's property, so the dot list
        // gets dotAdapter.
        dotAdapter.apply {

            itemView.findViewById<RecyclerView>(R.id.bottomDots).apply {
                layoutManager =
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                setHasFixedSize(true)
                adapter = dotAdapter
            }

        }

        itemView.findViewById<ViewPager2>(R.id.featuredCourcePager).apply {
            adapter = FeaturedRecyclerAdapter(
                context,
                data.courseDetails,clickListener
            )

            // Add a PageTransformer that translates the next and previous items horizontally
            // towards the center of the screen, which makes them visible
            val nextItemVisibleOffset = resources.getDimensionPixelOffset(R.dimen.offset)
            val currentItemHorizontalMargin =
                resources.getDimensionPixelOffset(R.dimen.pageMargin)

            // With clipping off, translated neighbour pages stay visible outside the padding.
            clipToPadding = false
            clipChildren = false
            // Three pages on each side stay created, so the neighbours exist to be drawn while
            // peeking.
            offscreenPageLimit = 3

            setPageTransformer { page, position ->
                val viewPager = page.parent.parent as ViewPager2
                // With offset 20px and margin 16px, the factor is -56. The page at position 1
                // moves -56px, the page at -1 moves +56px, and the current page stays put.
                val offset = position * -(2 * nextItemVisibleOffset + currentItemHorizontalMargin)
                if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(viewPager) ==
                        ViewCompat.LAYOUT_DIRECTION_RTL
                    ) {
                        // In RTL layouts, pages are ordered right to left, so the shift is
                        // mirrored.
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }

            }

            // A rebind replaces the last bind's callback, whose lastSelected belongs to the old dots.
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            // View.findViewById checks the view's own ID first, so this returns the pager itself.
            findViewById<ViewPager2>(R.id.featuredCourcePager)
                .registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {

                        // Starts at 0 to match the dot preselected at index 0.
                        var lastSelected: Int = 0

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {

                        }

                        override fun onPageSelected(position: Int) {
                            // updateDot receives the old index and the new one. The new index is
                            // then stored for the next change.
                            dotAdapter.updateDot(lastSelected,position)
                            lastSelected = position
                        }

                        override fun onPageScrollStateChanged(state: Int) {

                        }
                    }.also { pageCallback = it }
                )

        }


    }

}
