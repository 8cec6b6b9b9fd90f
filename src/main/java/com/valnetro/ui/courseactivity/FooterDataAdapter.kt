/*
 * Shows each activity day as a row with a name and an icon loaded by Glide, and marks one row as
 * selected by disabling its views and scrolling it to the center. A tap goes through performClick,
 * which first moves the selection with onClicked and then passes the position to the listener.
 * onClicked updates selected and lastSelected and rebinds just those two rows, so bind redraws
 * both from the new state.
 */
package com.valnetro.ui.courseactivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.utils.RecyclerViewUtil

class FooterDataAdapter(
    private val context: Context,
    private val dataList: List<ActivityDayData>,
    private val recyclerView: RecyclerView,
    val mLayoutManager: LinearLayoutManager,
) : RecyclerView.Adapter<FooterDataAdapter.MyViewHolder>() {

    private var onClickListener: OnBottomNavigationClickListener? = null
    /**
     * Index of the selected row; it starts at 0, so the first row shows as selected before any
     * tap.
     */
    var selected = 0
    /**
     * Stays -1 until the selection first moves away from a row.
     */
    var lastSelected = -1

    fun setOnclickListner(onBottomNavigationClickListener: OnBottomNavigationClickListener?) {
        onClickListener = onBottomNavigationClickListener
    }

    /**
     * A tap on the selected row does nothing; otherwise, e.g. selected 0 and tap 3 gives
     * lastSelected 0 and selected 3, and rows 3 and 0 rebind.
     */
    fun onClicked(position: Int) {
        if(position == selected){
            return
        }
        lastSelected = selected
        selected = position
        notifyItemChanged(position)
        notifyItemChanged(lastSelected)
    }

    fun performClick(pos: Int) {
        // With no listener set, a tap changes nothing, not even the selection.
        if (onClickListener != null) {
            onClicked(pos)
            onClickListener?.OnItemClick(pos)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.row_bottom_navigation, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHoler: MyViewHolder, position: Int) {
        myViewHoler.bind(dataList[position], position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var activityName: TextView = itemView.findViewById(R.id.courseActivity_BottomIconName)
        private var activityIcon: AppCompatImageView = itemView.findViewById(R.id.courseActivity_BottomIcon)

        fun bind(activityDayData: ActivityDayData, position: Int) {
            activityName.text = activityDayData.activityName
            Glide.with(context)
                .load(activityDayData.iconImage)
                .fitCenter()
                .into(activityIcon)
            // Binding the selected row also scrolls it to the center, so each rebind of that row
            // re-centers the list.
            if(position == selected){
                activityName.isEnabled = false
                activityIcon.isEnabled = false
                itemView.isEnabled = false
                RecyclerViewUtil.scrollToCenter(mLayoutManager,recyclerView, selected)

            } else {
                activityName.isEnabled = true
                activityIcon.isEnabled = true
                itemView.isEnabled = true
            }
            // The position is read when the tap happens, not taken from the bind call.
            itemView.setOnClickListener { performClick(adapterPosition) }
        }
    }
}
