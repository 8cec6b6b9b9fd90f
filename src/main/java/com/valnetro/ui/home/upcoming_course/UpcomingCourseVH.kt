/*
 * Binds one home-page section as a title plus a horizontal row of upcoming courses. The
 * constructor sets up the inner RecyclerView once per holder. Each call to bind then sets the
 * title from the section's type, pads the course list if needed and attaches a new
 * UpcomingSubAdapter carrying the click listener and bannerTag.
 */
package com.valnetro.ui.home.upcoming_course

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener
import com.valnetro.ui.home.ItemDecrationSub

class UpcomingCourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        val upcomingCourseRV = itemView.findViewById<RecyclerView>(R.id.upcomingCourceRV)
        val context = upcomingCourseRV.context
        upcomingCourseRV.layoutManager =LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        // The inner list's own size does not change with its contents, so RecyclerView can skip
        // re-measuring it when items change.
        upcomingCourseRV.setHasFixedSize(true)

        upcomingCourseRV.addItemDecoration(ItemDecrationSub(context))
    }

    fun bind(pos:Int,data: HomePageResponse.Data, clickListener: ItemClickListener) {
        itemView.findViewById<TextView>(R.id.course_title).text=data.type

        val upcomingCourseRV = itemView.findViewById<RecyclerView>(R.id.upcomingCourceRV)
        // A full list gets one trailing placeholder (courseID 0) shown as the "see more" item
        if(data.courseDetails.size>=10){
            // bind changes the shared list in place; checking the last item stops repeated binds
            // of the same data from appending a second placeholder.
            if(data.courseDetails.last().courseID!=0){
                data.courseDetails.add(HomePageResponse.Data.CourseDetail())
            }
        }
        upcomingCourseRV.adapter=UpcomingSubAdapter(upcomingCourseRV.context,data.courseDetails,clickListener,data.bannerTag)

    }
}
