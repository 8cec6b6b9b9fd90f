/*
 * Binds a collapsed home-page section header that shows its type. A tap flips the section's
 * collapse flag and passes the bound position to unCollapse.
 */
package com.valnetro.ui.home.collapsed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener

class CollapsedViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    fun bind(pos:Int,data: HomePageResponse.Data,clickListener: ItemClickListener,unCollapse: (Int) -> Unit) {
        itemView.findViewById<TextView>(R.id.headTV).text=data.type
        itemView.setOnClickListener {
            data.collapse=!data.collapse
            // Reports the position captured at bind time, not the holder's current adapter
            // position.
            unCollapse(pos)
        }
    }
}
