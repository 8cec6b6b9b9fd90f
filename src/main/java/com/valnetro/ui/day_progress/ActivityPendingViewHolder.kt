/*
 * Fills one pending-activity row with a one-based number padded to two digits, the activity name
 * and a not-done icon. Unlike the completed row, it never shows the completion date.
 */
package com.valnetro.ui.day_progress

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.ActivityCompletedResponse

class ActivityPendingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(activitiesCompleted: ActivityCompletedResponse.ActivitiesCompleted, position: Int) {
        // Position 0 shows "01", and position 9 shows "10".
        itemView.findViewById<TextView>(R.id.numberTV).text=  if(position + 1 < 10) "0"+(position+1) else "${position+1}"

        itemView.findViewById<TextView>(R.id.activityName).text=activitiesCompleted.activityName
        itemView.findViewById<ImageView>(R.id.statusImage).setImageResource(R.drawable.ic_point_not)
    }
}
