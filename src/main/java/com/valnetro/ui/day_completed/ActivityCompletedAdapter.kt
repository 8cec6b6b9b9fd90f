/*
 * Feeds a fixed list of completed activities to a RecyclerView. Each row is inflated from
 * day_completed_list_item and handed to ActivityCompletedViewHolder.bind along with its position.
 */
package com.valnetro.ui.day_completed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.ActivityCompletedResponse

class ActivityCompletedAdapter(val dataList: List<ActivityCompletedResponse.ActivitiesCompleted>) : RecyclerView.Adapter<ActivityCompletedViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ActivityCompletedViewHolder {
        // Passing the parent with attachToRoot false applies the row's XML layout params while
        // leaving RecyclerView to attach the view itself.
        val viewItem = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.day_completed_list_item, viewGroup, false)
        return ActivityCompletedViewHolder(viewItem)
    }

    override fun onBindViewHolder(activityCompletedViewHolder: ActivityCompletedViewHolder, position: Int) {
        // The position goes along so the holder can number the rows; position 0 becomes row "01".
        activityCompletedViewHolder.bind(dataList[position],position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
