/*
 * Feeds a course carousel from a list of course details, choosing per position between a course
 * card and a see-more tile by using the item's courseID as the view type. Course cards report
 * clicks with the course's id and name, while the see-more tile reports the adapter's bannerTag,
 * so one listener can tell which section asked for more.
 */
package com.valnetro.ui.home.other_type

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

class OtherSubAdapter(
    val context: Context,
    private val courseDetails: List<HomePageResponse.Data.CourseDetail>,
    val clickListener: ItemClickListener,
    val bannerTag: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only courseID 0 gets the see-more layout; every other id, negative included, gets a
        // course card.
        return if (viewType == 0) {
            SeeMoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.see_more_list_item, parent, false))
        } else {
            MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sub_other_course_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem: HomePageResponse.Data.CourseDetail = courseDetails[position]
        if (holder is SeeMoreHolder) {
            holder.bind(listItem,clickListener)
        } else if (holder is MyViewHolder) {
            holder.bind(listItem, position)
        }

    }

    override fun getItemCount(): Int {
        return courseDetails.size
    }

    /**
     * Each distinct nonzero id becomes its own view type, and onCreateViewHolder maps all of them
     * to MyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return courseDetails[position].courseID  // if 0 see more design will get load
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail,position: Int) {
            // Set on every bind so a recycled card reports the course it now shows, not the
            // previous one.
            itemView.setOnClickListener{
                clickListener.onCourseClick(listItems.courseID, listItems.courseName)
            }
            itemView.findViewById<TextView>(R.id.courseHeadTV).text = listItems.courseName
            // Each of the three branches sets the visibility of all of alternateTV, priceContainer
            // and freeTV, since a recycled card may still carry another state's visibility.
            if (listItems.isFree) {
                itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.freeTV).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.freeTV).text  = listItems.subscriptionType
            } else {
                if(listItems.showPrice){
                    itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.priceTV).text  = listItems.price
                    // Compared after trimming, so "500 " matches "500"; two nulls also match and
                    // hide the secondary price, while a null against a price does not.
                    if (listItems.secondaryPrice?.trim() == listItems.price?.trim()) {
                        itemView.findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.GONE
                        val priceTV = itemView.findViewById<TextView>(R.id.priceTV)
                        // Clears any strike-through that a recycled view may still have from an
                        // earlier discounted item.
                        priceTV.paintFlags = priceTV.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    } else {
                        itemView.findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.secondaryPriceTV).text  = listItems.secondaryPrice
                        val priceTV = itemView.findViewById<TextView>(R.id.priceTV)
                        // With price 500 and secondaryPrice 300, 500 is struck through and 300 is
                        // shown beside it.
                        priceTV.paintFlags = priceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }else{
                    itemView.findViewById<TextView>(R.id.alternateTV).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.alternateTV).text  = listItems.alternateTextForPrice
                }
            }

            // Colors cycle by position: with four colors, position 5 takes index 1. An empty
            // colorList throws on the modulo, and an unparseable entry makes parseColor throw.
            itemView.findViewById<CardView>(R.id.bgCard).setCardBackgroundColor(Color.parseColor(HomeFragment.colorList[position % HomeFragment.colorList.size]))
        }
    }

    inner class SeeMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail,clickListener: ItemClickListener) {
            // Reports the adapter's bannerTag rather than anything from the placeholder item.
            itemView.findViewById<ConstraintLayout>(R.id.seeMoreItemBack).setOnClickListener {
                clickListener.clickOnSeeMore(bannerTag)
            }
        }
    }
}
