/*
 * Shows the recent-activity section: a title, a nested list backed by a new
 * RecentActivitySubAdapter on each bind, and a view-all link routed to the shared click listener.
 */
package com.valnetro.ui.home.recent_activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener

class RecentActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var recyclerView: RecyclerView = itemView.findViewById(R.id.recent_activity_rv)

    init {
        recyclerView.setHasFixedSize(true)
        // Added once in init so rebinding does not stack dividers.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
    }

    fun bind(pos: Int, data: HomePageResponse.Data,clickListener: ItemClickListener) {

        itemView.findViewById<TextView>(R.id.recentTitle).text = data.type

        // bannerTag!! throws if the section has no tag, and this happens before the view-all
        // listener is set.
        val adapter = RecentActivitySubAdapter(recyclerView.context, data.recentActivty,clickListener,data.bannerTag!!)
        recyclerView.adapter = adapter

        itemView.findViewById<TextView>(R.id.viewAllTV).setOnClickListener {
            clickListener.viewAllecentActivity()
        }
    }

}
