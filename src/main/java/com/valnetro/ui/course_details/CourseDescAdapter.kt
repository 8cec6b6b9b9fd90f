/*
 * Shows a course's activities in a RecyclerView, one row each with a thumbnail loaded through
 * Glide, a description and a name. The adapter inflates course_desc_list_item for each holder, and
 * each bind looks up the three views by id and fills them from the activity at that position.
 */
package com.valnetro.ui.course_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.response.CourseDetailsResponse

class CourseDescAdapter(list: List<CourseDetailsResponse.Activity>,
                         val context: Context) : RecyclerView.Adapter<CourseDescAdapter.MyViewHolder>() {
    /**
     * Kept as a var so the list can be swapped, but nothing here calls notifyDataSetChanged, so a
     * caller that replaces it must notify the adapter itself.
     */
    var dataList = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        return MyViewHolder(inflater.inflate(R.layout.course_desc_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(dataList[position],position)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CourseDetailsResponse.Activity, position: Int) {
            with(itemView) {
                Glide.with(context).load(item.thumbImage).into(findViewById<ImageView>(R.id.courseIcon))
                findViewById<TextView>(R.id.det).text=item.description
                findViewById<TextView>(R.id.courseTitle).text=item.activityName
            }
        }
    }
}
