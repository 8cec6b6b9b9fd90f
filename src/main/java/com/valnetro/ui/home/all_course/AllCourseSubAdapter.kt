/*
 * Renders one horizontal row of course cards from a list of course details, plus an optional
 * trailing "see more" tile. The adapter picks a holder by view type, which is the item's courseID:
 * 0 inflates the see-more layout, and any other ID inflates the course card. Both holders report
 * taps to the shared ItemClickListener. Course cards send their ID and name, and the see-more tile
 * sends the row's bannerTag.
 */
package com.valnetro.ui.home.all_course

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.HomeFragment
import com.valnetro.ui.home.ItemClickListener

class AllCourseSubAdapter(
    val context: Context, private val courseDetails: List<HomePageResponse.Data.CourseDetail>,
    val clickListener: ItemClickListener, val bannerTag: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Wires the tap to the course's ID and name, then shows one of three price states and
         * tints the card by its position.
         */
        fun bind(listItems: HomePageResponse.Data.CourseDetail, position: Int) {
            itemView.setOnClickListener {
                clickListener.onCourseClick(listItems.courseID, listItems.courseName)
            }
            itemView.findViewById<TextView>(R.id.courseHeadTV).text = listItems.courseName
            // Free courses are checked first, so showPrice is ignored when isFree is true. Each
            // branch sets all three of freeTV, priceContainer and alternateTV because a recycled
            // card may still show the last item's state.
            if (listItems.isFree) {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.freeTV).text = listItems.subscriptionType
            } else if (listItems.showPrice) {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.priceTV).text = listItems.price
                // The comparison is trimmed, so "499 " and "499" count as equal and only one price
                // is shown. With price "499" and secondaryPrice "399", the 499 is struck through
                // and 399 is shown beside it. Two null prices also match.
                if (listItems.secondaryPrice?.trim() == listItems.price?.trim()) {
                    itemView.findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.GONE
                    // Clear a strike-through left over from a recycled view
                    itemView.findViewById<TextView>(R.id.priceTV).paintFlags =
                        itemView.findViewById<TextView>(R.id.priceTV).paintFlags and
                                Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    itemView.findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.secondaryPriceTV).text = listItems.secondaryPrice
                    itemView.findViewById<TextView>(R.id.priceTV).paintFlags =
                        itemView.findViewById<TextView>(R.id.priceTV).paintFlags or
                                Paint.STRIKE_THRU_TEXT_FLAG
                }

            } else {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.alternateTV).text = listItems.alternateTextForPrice

            }
            // Colors cycle through HomeFragment.colorList by adapter position: with four colors,
            // position 5 takes index 1. Color.parseColor throws IllegalArgumentException if an
            // entry is not a valid color string.
            itemView.findViewById<CardView>(R.id.bgCard).setCardBackgroundColor(
                Color.parseColor(
                    HomeFragment.colorList[position % HomeFragment.colorList.size]
                )
            )
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Using the course ID as the view type sends ID 0 to the see-more layout. RecyclerView
        // only reuses a view for items that share the same view type, which here means the same
        // ID.
        return courseDetails[position].courseID
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.see_more_list_item, parent, false)
            viewHolder = SeeMoreHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.sub_all_course_list_item, parent, false)
            viewHolder = MyViewHolder(v)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItems = courseDetails[position]
        // Dispatches by holder class rather than by view type. The see-more holder ignores the
        // item's fields and needs only the listener.
        if (holder is SeeMoreHolder) {
            holder.bind(listItems, clickListener)
        } else if (holder is MyViewHolder) {
            holder.bind(listItems, position)
        }
    }

    override fun getItemCount(): Int {
        return courseDetails.size
    }

    inner class SeeMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail, clickListener: ItemClickListener) {
            itemView.findViewById<ConstraintLayout>(R.id.seeMoreItemBack).setOnClickListener {
                clickListener.clickOnSeeMore(bannerTag)
            }
        }
    }

}
