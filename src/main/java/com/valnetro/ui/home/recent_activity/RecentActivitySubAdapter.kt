/*
 * Lists a section's recent activities as plain text rows, one sub_recent_activity_list_item per
 * entry, with no click handling on the rows.
 */
package com.valnetro.ui.home.recent_activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener

class RecentActivitySubAdapter(
    val context: Context,
    private val recentActivities: List<HomePageResponse.Data.RecentActivty>,
    val clickListener: ItemClickListener,
    val bannerTag: String
    ) : RecyclerView.Adapter<RecentActivitySubAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sub_recent_activity_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Positions map one-to-one onto recentActivities, whose size getItemCount reports, so
        // every position bound is in range.
        val listItem: HomePageResponse.Data.RecentActivty = recentActivities[position]
        holder.bind(listItem)
    }

    override fun getItemCount(): Int {
        return recentActivities.size
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only sets text, so every field is overwritten on each bind and nothing stale survives
         * recycling.
         */
        fun bind(listItems: HomePageResponse.Data.RecentActivty) {
            itemView.findViewById<TextView>(R.id.activityNameInRecent).text = listItems.activity
            // Level and day are joined into one line, so level "2" and day "5" show as "2 | 5".
            itemView.findViewById<TextView>(R.id.dayNLevelTV).text = listItems.level + " | " + listItems.day
            itemView.findViewById<TextView>(R.id.dateTV).text = listItems.completedOn
        }
    }

}
