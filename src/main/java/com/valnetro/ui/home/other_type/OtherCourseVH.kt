/*
 * Shows one home-page section as a titled horizontal carousel: the nested list is set up once per
 * holder, and each bind attaches a fresh OtherSubAdapter over the section's courses.
 */
package com.valnetro.ui.home.other_type

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener
import com.valnetro.ui.home.ItemDecrationSub

class OtherCourseVH (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var recyclerView: RecyclerView = itemView.findViewById(R.id.otherCourceRV)
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        // Set in init so rebinding a recycled holder cannot stack decorations.
        recyclerView.addItemDecoration(ItemDecrationSub(recyclerView.context))
    }

    fun bind(pos: Int, data: HomePageResponse.Data,clickListener: ItemClickListener) {
        itemView.findViewById<TextView>(R.id.course_title).text = data.type
        // Append a placeholder item (courseID 0) that is shown as the "see more" tile
        if(data.courseDetails.size >= 10){
            // The placeholder goes into the shared list itself, so this check keeps a rebind from
            // adding another: 10 courses become 11 items and stay 11.
            if(data.courseDetails.last().courseID != 0){
                data.courseDetails.add(HomePageResponse.Data.CourseDetail())
            }
        }
        val adapter = OtherSubAdapter(recyclerView.context, data.courseDetails,clickListener, data.bannerTag!!)
        recyclerView.adapter = adapter
    }


}
