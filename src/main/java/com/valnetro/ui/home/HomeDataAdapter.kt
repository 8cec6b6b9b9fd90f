package com.valnetro.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.all_course.AllCourseViewHolder
import com.valnetro.ui.home.collapsed.CollapsedViewHolder
import com.valnetro.ui.home.featured.FeaturedViewHolder
import com.valnetro.ui.home.free_course.FreeCourseVH
import com.valnetro.ui.home.my_course.MyCourseVH
import com.valnetro.ui.home.other_type.OtherCourseVH
import com.valnetro.ui.home.recent_activity.RecentActivityViewHolder
import com.valnetro.ui.home.upcoming_course.UpcomingCourseVH
import com.valnetro.utils.CourseCatTypes

// Adapter used for Course List RV
class HomeDataAdapter(val dataList: List<HomePageResponse.Data>, val context: Context,
                      private val clickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view-type ids. onCreateViewHolder sends any id other than 0 to 6, including
     * COLLAPSED_TYPE, to the collapsed layout.
     */
    companion object {
        private const val VIEW_TYPE_FEATURED = 0
        private const val VIEW_TYPE_MY_COURSE = 1
        private const val VIEW_TYPE_ALL_COURSE = 2
        private const val VIEW_TYPE_FREE_COURSE = 3
        private const val VIEW_TYPE_UPCOMING = 4
        private const val VIEW_TYPE_RECENT_ACTIVITY = 5
        private const val VIEW_TYPE_OTHERS = 6
        private const val COLLAPSED_TYPE = 7
    }

    /**
     * viewType comes from getItemViewType, so each layout here must match the holder class that
     * onBindViewHolder checks for.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =

        when(viewType) {
            VIEW_TYPE_FEATURED -> // Featured List Item View Holder
                FeaturedViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.course_featured_item_list, viewGroup, false))

            VIEW_TYPE_MY_COURSE  -> // My Course Item View Holder
                MyCourseVH(LayoutInflater.from(viewGroup.context).inflate(R.layout.course_my_item_list, viewGroup, false))

            VIEW_TYPE_ALL_COURSE  -> // All Course Item View Holder
                AllCourseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.course_all_item_list, viewGroup, false))

            VIEW_TYPE_FREE_COURSE  -> // Free Course Item View Holder
                FreeCourseVH(LayoutInflater.from(viewGroup.context).inflate(R.layout.course_free_item_list, viewGroup, false))

            VIEW_TYPE_UPCOMING  -> // Upcoming Course Item View Holder
                UpcomingCourseVH(LayoutInflater.from(viewGroup.context).inflate(R.layout.course_upcoming_list_item, viewGroup, false))

            VIEW_TYPE_RECENT_ACTIVITY  -> // RecentActivity List Item View Holder
                RecentActivityViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.recent_activity_list_item, viewGroup, false))

            VIEW_TYPE_OTHERS  -> // Other Item View Holder
                OtherCourseVH(LayoutInflater.from(viewGroup.context).inflate(R.layout.course_other_item_list, viewGroup, false))

            else                           -> // Collapsed Item View Holder
                CollapsedViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.collapsed_list_item, viewGroup, false))
        }


    /**
     * Binding dispatches on the holder's class, not on the view type. The featured holder is the
     * only one bound without its position, and the collapsed holder is the only one given an
     * expand callback.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        if(viewHolder is FeaturedViewHolder)
            viewHolder.bind(dataList[pos], clickListener) // Featured List Item view Holder binding
        else if(viewHolder is MyCourseVH)
            viewHolder.bind(pos, dataList[pos], clickListener) // My Course List Item view Holder binding
        else if(viewHolder is FreeCourseVH)
            viewHolder.bind(pos, dataList[pos], clickListener) // Free Course List Item view Holder binding
        else if(viewHolder is AllCourseViewHolder)
            viewHolder.bind(pos, dataList[pos], clickListener) // All Course List Item view Holder binding
        else if(viewHolder is UpcomingCourseVH)
            viewHolder.bind(pos, dataList[pos], clickListener) // Upcoming List Item view Holder binding
        else if(viewHolder is RecentActivityViewHolder)
            viewHolder.bind(pos, dataList[pos], clickListener) // RecentActivity List Item view Holder binding
        else if(viewHolder is OtherCourseVH)
            viewHolder.bind(pos, dataList[pos], clickListener) // Other List Item view Holder binding
        else if(viewHolder is CollapsedViewHolder)
            // The callback gets the row position from the holder and hands it to unCollapse.
            viewHolder.bind(pos, dataList[pos], clickListener){i -> unCollapse(i)}                            // Collapsed item view holder binding
    }

    // Called back from the collapsed item view holder
    private fun unCollapse(pos: Int) {
        // notifyItemChanged makes RecyclerView ask getItemViewType again for pos. If that row's
        // collapse flag has changed, the row is rebuilt with the matching layout.
        notifyItemChanged(pos)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The type is worked out fresh for each position from that row's data, so a change to collapse
     * or bannerTag shows up on the next rebind.
     */
    override fun getItemViewType(position: Int): Int {

        // When collapse is false the row always uses the collapsed layout, whatever its bannerTag.
        // Only rows with collapse true are sorted by tag.
        return if(!dataList[position].collapse)
            COLLAPSED_TYPE
        else { when(dataList[position].bannerTag) {
                    CourseCatTypes.FEATURED_COURCES -> { VIEW_TYPE_FEATURED     }
                    CourseCatTypes.MY_COURCES -> { VIEW_TYPE_MY_COURSE    }
                    CourseCatTypes.ALL_COURCES -> { VIEW_TYPE_ALL_COURSE    }
                    CourseCatTypes.FREE_COURCES -> { VIEW_TYPE_FREE_COURSE  }
                    CourseCatTypes.UPCOMING_COURCES -> { VIEW_TYPE_UPCOMING  }
                    CourseCatTypes.RECENT_ACTIVITY -> { VIEW_TYPE_RECENT_ACTIVITY}
                    else           -> VIEW_TYPE_OTHERS
                }
            }
    }
}
