/*
 * Shows a course's day activities as rows and sends taps to two separate handlers. updateList
 * swaps the whole list and rebinds every row. Each bind fills the two-digit day number, name,
 * progress bar and lock state from one DayActivity. Tapping the progress icon calls the
 * constructor lambda with the day's id, name and free flag. Tapping the row calls the
 * ItemClickListeners set through setOnclickListener, if there is one.
 */
package com.valnetro.ui.dayactivities

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.DayActivity

class ActivityListAdapter(val listerner: (dayId: String, dayName: String, isFree: Boolean) -> Unit) : RecyclerView.Adapter<ActivityListAdapter.MyViewHolder>() {



    private var itemClickListeners: ItemClickListeners? = null
    private var dataList: List<DayActivity> = ArrayList()



    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): MyViewHolder {

        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val cardView = layoutInflater.inflate(R.layout.row_activity_list, viewGroup, false)
        return MyViewHolder(cardView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        myViewHolder.bind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnclickListener(onclickListener: ItemClickListeners?) {
        this.itemClickListeners = onclickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(it: List<DayActivity>) {
        dataList = it
        // Every visible row is rebound, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayNumberTV: TextView = itemView.findViewById(R.id.dayTV)
        var activityNameTV: TextView = itemView.findViewById(R.id.dayData)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressData)
        var lockIMG: ImageView = itemView.findViewById(R.id.lockImg)

        fun bind(dayActivity: DayActivity) {

            // Only the digits of the day name are shown, zero-padded to two places
            var day = dayActivity.dayName
            // For example "Day 7" keeps "7", which becomes 7 and is formatted as "07"; digits in
            // more than one place are merged, so "Week 2 Day 3" gives 23.
            var numericValue = day.replace(Regex("[^0-9]"), "").toInt()
            var dayNumValue=String.format("%02d",numericValue)
            dayNumberTV.text = dayNumValue
            activityNameTV.text = dayActivity.activityName
            // Progress is converted to a float and truncated to an integer, so 45.7 shows as 45.
            progressBar.setProgress(dayActivity.completedProgress.toFloat().toInt())
            // The icon is hidden when that truncated value is 0, so any progress under 1 hides it
            // too and the lambda below cannot fire.
            itemView.findViewById<ImageView>(R.id.dayProgress).visibility=if(dayActivity.completedProgress.toFloat().toInt() == 0) View.GONE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.dayProgress).setOnClickListener(View.OnClickListener { listerner(dayActivity.dayId,dayActivity.dayName,dayActivity.isFree)})

            // Free days get a green name and no lock; other days show black text and the lock
            // icon.
            if(dayActivity.isFree)
            {
                activityNameTV.setTextColor(Color.parseColor("#008000"));
                lockIMG.visibility= View.GONE
            }
            else{
                activityNameTV.setTextColor(Color.BLACK)
                lockIMG.visibility= View.VISIBLE
            }

            itemView.setOnClickListener {
                if(itemClickListeners != null) {
                    // The item is read at click time from dataList at the holder's current
                    // position, while dayActivity is the one captured at bind time; both are
                    // passed on.
                    val item = dataList[adapterPosition]
                    itemClickListeners!!.onItemClicked(adapterPosition, item.dayId,item.dayName,dayActivity)
                }


            }


        }
    }
}
