/*
 * Shows a fixed list of recent activity records in a RecyclerView, one inflated row per record.
 * The list is passed in once at construction, so the row count is its size and each bound position
 * reads that list directly; nothing here signals changes to the list.
 */
package com.valnetro.ui.recent_activities

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.response.RecentActivityResponse
import kotlinx.android.synthetic.main.recent_activies_list_item.view.*

class RecentActivityAdapter(val context: Context, private val recentActivities:List<RecentActivityResponse.RecentActivty>):
    RecyclerView.Adapter<RecentActivityAdapter.MyViewHolder>() {
    // Inflates against the parent to get its layout params, but with attachToRoot false because
    // RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recent_activies_list_item, parent, false))

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(recentActivities[position])
    }

    override fun getItemCount(): Int {
        return recentActivities.size
    }
    // Holds one row view; bind overwrites every field, clearing the course name when absent.
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(listItems: RecentActivityResponse.RecentActivty) {
            itemView.activityName.text = listItems.activity
            itemView.courseName.text = listItems.courseName
            // Level and day share one view; for example, level 2 and day 5 show as "2 | 5".
            itemView.dayNLevelTV.text = "${listItems.level} | ${listItems.day}"
            itemView.dateTV.text = listItems.completedOn
        }

    }
}
