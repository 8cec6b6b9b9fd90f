/*
 * Renders one section's courses as horizontal cards plus an optional "see more" card. The view
 * type is each item's courseID, so onCreateViewHolder inflates the see-more layout for 0 and the
 * course card for any other value. onBindViewHolder then dispatches on the holder class it
 * receives. Course cards show one of three price states and a background colour cycled by
 * position. The see-more card forwards bannerTag to the shared ItemClickListener.
 */
package com.valnetro.ui.home.upcoming_course

import android.content.Context
import android.graphics.Color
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

class UpcomingSubAdapter (
    val context: Context,
    private val courseDetails: List<HomePageResponse.Data.CourseDetail>,
    val clickListener: ItemClickListener,
    val bannerTag: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any non-zero courseID takes the course-card branch, so every real course shares one
        // layout and one view pool.
        return if (viewType == 0) {
            val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.see_more_list_item, parent, false)
            SeeMoreHolder(inflatedView)
        } else {

            val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.sub_upcoming_list_item, parent, false)
            MyViewHolder(inflatedView)
        }

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val courseDetail = courseDetails[position]

        // Matching on the holder class keeps binding in step with the layout that
        // onCreateViewHolder chose for this position's view type.
        when (holder) {
            is SeeMoreHolder -> {
                holder.bind(courseDetail)
            }
            is MyViewHolder -> {
                holder.bind(courseDetail, position)
            }
        }

    }

    override fun getItemCount(): Int {
        return courseDetails.size
    }


    // courseID 0 marks the "see more" placeholder
    override fun getItemViewType(position: Int): Int {
        return courseDetails[position].courseID
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail, position: Int) {
            itemView.findViewById<TextView>(R.id.courseHeadTV).text = listItems.courseName
            // Exactly one of three states shows: free items show freeTV with the subscription
            // type, priced items show priceContainer, and all others show alternateTextForPrice.
            // isFree is tested first, so it wins even when showPrice is also true. Every branch
            // sets each view's visibility because a recycled view keeps the state left by its
            // previous item.
            if (listItems.isFree) {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.freeTV).text = listItems.subscriptionType
            } else if (listItems.showPrice) {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.priceTV).text = listItems.price
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.alternateTV).text = listItems.alternateTextForPrice
            }

            // The colour index is position modulo the list length, so colours repeat in order;
            // with 5 entries, position 7 uses entry 2.
            itemView.findViewById<CardView>(R.id.bgCard).setCardBackgroundColor(Color.parseColor(HomeFragment.colorList[position%HomeFragment.colorList.size]))

        }
    }

    inner class SeeMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail) {
            // listItems is not read; the click sends the bannerTag this adapter was built with, so
            // the listener receives the tag of this section.
            itemView.findViewById<ConstraintLayout>(R.id.seeMoreItemBack).setOnClickListener {
                clickListener.clickOnSeeMore(bannerTag)
            }
        }
    }
}
