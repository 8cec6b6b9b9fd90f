/*
 * Binds one home-page section: a title and a nested horizontal list of its courses shown by
 * AllCourseSubAdapter. The layout manager and decoration are set once per holder in init, while
 * each bind builds a fresh adapter.
 */
package com.valnetro.ui.home.all_course

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener
import com.valnetro.ui.home.ItemDecrationSub

class AllCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {

        with(itemView.findViewById<RecyclerView>(R.id.allCourceRV)) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(ItemDecrationSub(context))

        }
    }

    fun bind(pos: Int, data: HomePageResponse.Data, clickListener: ItemClickListener) {
        itemView.findViewById<TextView>(R.id.course_title).text = data.type
        with(itemView.findViewById<RecyclerView>(R.id.allCourceRV)) {
            // Append a "see more" placeholder (courseID 0) to long lists
            if (data.courseDetails.size >= 10 && data.courseDetails[data.courseDetails.size - 1].courseID != 0) {
                data.courseDetails.add(
                    HomePageResponse.Data.CourseDetail()
                )
            }
            adapter =
                AllCourseSubAdapter(
                    context, data.courseDetails, clickListener, data.bannerTag
                )

        }

    }


}
