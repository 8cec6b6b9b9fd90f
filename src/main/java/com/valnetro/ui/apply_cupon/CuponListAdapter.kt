/*
 * Shows coupons in a RecyclerView, inflating cupon_list_item for each row and filling the name and
 * description text views from the row's item. Taps on a row are forwarded to the caller-supplied
 * callback, so the caller decides what applying a code does. The row count and the bound content
 * both come from the list given at construction.
 */
package com.valnetro.ui.apply_cupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.CuponeListResponse

/**
 * Each item's apply button passes that item's couponCode to onApply; the adapter holds no
 * selection state.
 */
class CuponListAdapter(dataList: List<CuponeListResponse.Data>, private val context: Context, val onApply: (String) -> Unit):
    RecyclerView.Adapter<CuponListAdapter.MyViewHolder>()
{
    /**
     * The list is stored as passed, so getItemCount always reports its current size, for example 0
     * rows for an empty list.
     */
    private val dataList: List<CuponeListResponse.Data>
    init {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.cupon_list_item, parent, false)
        return  MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val listItem = dataList.get(position)
        holder.bind(listItem, position)
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bind(listItem: CuponeListResponse.Data, position: Int) {
            // Views are looked up by id on every bind, not cached in the holder.
            itemView.findViewById<TextView>(R.id.cuponNameTV).text = listItem.couponName
            itemView.findViewById<TextView>(R.id.cuponDescTV).text = listItem.description

            // Each bind sets a new listener that replaces the one from the row's previous item, so
            // a recycled view applies only the code it now shows.
            itemView.findViewById<TextView>(R.id.applyBTN).setOnClickListener {
                onApply(listItem.couponCode)
            }

        }
    }

}
