package com.valnetro.ui.home.my_course

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener
import com.valnetro.ui.home.ItemDecrationSub

/**
 * Holds one home-page section whose courses scroll sideways in a nested list. The constructor sets
 * that list's horizontal layout and spacing once, and each bind writes the title, may append a
 * see-more entry, and installs a fresh MyCourseSubAdapter over the section's own course list.
 */
class MyCourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<RecyclerView>(R.id.myCourceRV).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(ItemDecrationSub(context))
        }
    }

    fun bind(pos: Int, data: HomePageResponse.Data, clickListener: ItemClickListener) {

        itemView.findViewById<TextView>(R.id.course_title).text = data.type

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.myCourceRV)
        // Append a default entry as the "see more" item once, for long lists
        if (10 <= data.courseDetails.size && data.courseDetails.last().courseID != 0) {
            // The append changes data.courseDetails in place, and the adapter receives this same
            // list, so the entry stays in data across binds.
            data.courseDetails.add(
                HomePageResponse.Data.CourseDetail()
            )
        }
        // A new adapter is built on every bind because this row holder can be reused for a
        // different section.
        val subAdapter: MyCourseSubAdapter = MyCourseSubAdapter(
            recyclerView.context,
            data.courseDetails,
            clickListener,
            data.bannerTag
        )
        recyclerView.adapter = subAdapter
    }

}
