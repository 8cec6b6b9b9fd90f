/*
 * Fills one row of the completed-activities list with a zero-padded, one-based number, an optional
 * completion date, the activity name and a finished tick.
 */
package com.valnetro.ui.day_completed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.ActivityCompletedResponse

class ActivityCompletedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(activitiesCompleted: ActivityCompletedResponse.ActivitiesCompleted, position: Int) {
        // Numbers below 10 get a leading zero: position 0 shows "01", position 8 shows "09",
        // position 9 shows "10" and position 99 shows "100".
        itemView.findViewById<TextView>(R.id.numberTV).text=  if(position + 1 < 10) "0"+(position+1) else "${position+1}"
        // A blank or whitespace-only date hides the line with GONE, so it takes no space. The else
        // branch is needed because a recycled row may still show the previous item's date.
        if (activitiesCompleted.completedOn.isNotBlank())
        {
            itemView.findViewById<TextView>(R.id.completedOnTV).text="Completed on : ${activitiesCompleted.completedOn}"
            itemView.findViewById<TextView>(R.id.completedOnTV).visibility=View.VISIBLE
        }
        else
        {
            itemView.findViewById<TextView>(R.id.completedOnTV).visibility=View.GONE
        }
        itemView.findViewById<TextView>(R.id.activityName).text=activitiesCompleted.activityName
        itemView.findViewById<ImageView>(R.id.statusImage).setImageResource(R.drawable.activity_finished_tick)
    }
}
