/*
 * Shows one home-page section's courses as a horizontal row of progress cards, with any courseID-0
 * entry drawn as a see-more tile. getItemViewType returns each item's courseID, onCreateViewHolder
 * inflates the see-more layout for 0 and the progress-card layout otherwise, and onBindViewHolder
 * fills whichever holder class came back. Card taps send the course id and name to the
 * ItemClickListener, and tile taps send the section's bannerTag.
 */
package com.valnetro.ui.home.my_course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener

import kotlin.math.roundToInt

class MyCourseSubAdapter(
    val context: Context,
    private val courseDetails: MutableList<HomePageResponse.Data.CourseDetail>,
    val clickListener: ItemClickListener,
    val bannerTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // viewType is the courseID, so 0 gets the see-more layout and every other id, including a
        // negative one, gets a progress card.
        if (viewType == 0) {

            val inflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.see_more_list_item, parent, false)
            holder = SeeMoreHolder(view)

        } else {
            val inflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.sub_my_course_list_item, parent, false)
            holder = MyViewHolder(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItems = courseDetails[position]

        if (holder is SeeMoreHolder) {
            holder.bind(listItems)
        } else if (holder is MyViewHolder) {
            holder.bind(listItems)
        }
    }

    // A course ID of 0 marks the trailing "see more" item
    override fun getItemViewType(position: Int): Int {
        // Each distinct courseID is its own view type, so card views are recycled only between
        // items sharing an id.
        return courseDetails[position].courseID
    }

    override fun getItemCount(): Int {
        return courseDetails.size
    }


    inner class SeeMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail) {

            itemView.findViewById<ConstraintLayout>(R.id.seeMoreItemBack).setOnClickListener {
                // The tile's entry is never read; the tap carries only this adapter's bannerTag.
                clickListener.clickOnSeeMore(bannerTag)
            }
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listItems: HomePageResponse.Data.CourseDetail) {

            // The lambda captures this bind's item, so a recycled view reports whichever course it
            // was last bound to.
            itemView.setOnClickListener {
                clickListener.onCourseClick(
                    listItems.courseID,
                    listItems.courseName
                )
            }

            itemView.findViewById<TextView>(R.id.courseTitleTV).text = listItems.courseName

            itemView.findViewById<TextView>(R.id.levelName).text = listItems.levelName

            // completedPercentage is rounded to the nearest whole number, so 66.6 becomes 67; a
            // NaN value would make roundToInt throw.
            itemView.findViewById<ProgressBar>(R.id.progressBar).progress =
                listItems.completedPercentage.roundToInt()

            // The label reuses the bar's rounding, so 66.6 reads as 67%.
            itemView.findViewById<TextView>(R.id.deleteTV).text =
                listItems.completedPercentage.roundToInt().toString() + "%"

            itemView.findViewById<TextView>(R.id.expireDateTV).text = listItems.validity

            // A null description clears the text, so a recycled view never shows another course's.
            itemView.findViewById<TextView>(R.id.descTV).text = listItems.description

        }
    }
}
