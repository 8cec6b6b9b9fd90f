/*
 * Shows one home-page section's courses as a horizontal row in which each CourseDetail becomes
 * either a course card or a see-more tile. getItemViewType hands back the item's courseID,
 * onCreateViewHolder picks a layout from it, and onBindViewHolder fills whichever holder class
 * came back. Taps go to the ItemClickListener: a card reports its course id and name, and the tile
 * reports the adapter's bannerTag.
 */
package com.valnetro.ui.home.free_course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener

class FreeCourseSubAdapter(
    val context: Context,
    private val courseDetails: MutableList<HomePageResponse.Data.CourseDetail>,
    val clickListener: ItemClickListener,
    val bannerTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is the courseID from getItemViewType, so for ids [12, 0] the first position gets a
     * course card and the second gets the see-more tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == 0) {

            val inflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.see_more_list_item, parent, false)
            holder = SeeMoreHolder(view)

        } else {
            val inflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.sub_free_course_list_item, parent, false)
            holder = MyViewHolder(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItems = courseDetails[position]

        if (holder is SeeMoreHolder) {
            holder.bind(listItems, clickListener)
        } else if (holder is MyViewHolder) {
            holder.bind(listItems)
        }
    }

    override fun getItemCount(): Int {
        return courseDetails.size
    }

    // A course ID of 0 marks the trailing "see more" item
    override fun getItemViewType(position: Int): Int {
        // Each distinct courseID is its own view type, so card views are recycled only between
        // items with the same id, and an id of 0 at any position is drawn as a see-more tile.
        return courseDetails[position].courseID
    }

    inner class SeeMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail, clickListener: ItemClickListener) {

            // The entry's own fields are not read; the tap carries only this adapter's bannerTag.
            itemView.findViewById<ConstraintLayout>(R.id.seeMoreItemBack).setOnClickListener {
                clickListener.clickOnSeeMore(bannerTag)
            }
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail) {

            // The lambda captures this bind's item, so once the view is rebound for another
            // position, the tap reports the new course.
            itemView.setOnClickListener {
                clickListener.onCourseClick(
                    listItems.courseID,
                    listItems.courseName
                )
            }

            itemView.findViewById<TextView>(R.id.courseHeadTV).text = listItems.courseName

            itemView.findViewById<TextView>(R.id.validityTotalTV).text = listItems.validity
        }
    }
}
