/*
 * Feeds a fixed list of not-yet-done activities to a RecyclerView. Each row is inflated from
 * activity_pending_list_item and bound by ActivityPendingViewHolder. The item type is the same
 * ActivitiesCompleted model used by the completed list.
 */
package com.valnetro.ui.day_progress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.ActivityCompletedResponse

class ActivityPendingAdapter(val dataList: List<ActivityCompletedResponse.ActivitiesCompleted>) : RecyclerView.Adapter<ActivityPendingViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ActivityPendingViewHolder {
        val viewItem = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.activity_pending_list_item, viewGroup, false)
        return ActivityPendingViewHolder(viewItem)
    }

    override fun onBindViewHolder(activityPendingViewHolder: ActivityPendingViewHolder, position: Int) {
        // The position is forwarded only so the holder can show a one-based, zero-padded row
        // number.
        activityPendingViewHolder.bind(dataList[position],position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
