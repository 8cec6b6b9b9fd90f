/*
 * Shows a list of characters, one per row, and highlights the single row whose index equals
 * projectingItemPos with a light green background. Every other row gets the stroked white
 * drawable. The caller replaces the list through setList, or through itemUpdated, which also moves
 * the highlight. resetProjectingItemPos only changes the field, so rows show the new highlight at
 * their next bind.
 */
package com.valnetro.ui.vocabulary

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R

class OrderedAdapter(private val mContext: Context) : RecyclerView.Adapter<OrderedAdapter.MyViewHilder>() {
    private val inflater: LayoutInflater

    private var orderedList: ArrayList<Char> = ArrayList()

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * update.
     */
    private var projectingItemPos = 0

    init {
        inflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHilder {
        val itemView = inflater.inflate(R.layout.vocabulay_ordered_item, parent, false)
        return MyViewHilder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHilder, position: Int) {
        val listItem = orderedList[position]
        holder.bind(listItem, position)
    }

    override fun getItemCount(): Int {
        return orderedList.size
    }

    fun setList(list: ArrayList<Char>) {
        // The list is kept by reference, so later changes the caller makes to it show at the next
        // bind.
        orderedList = list
        notifyDataSetChanged()
    }

    // Highlights the item at pos and refreshes the previously highlighted one
    fun itemUpdated(list: ArrayList<Char>, pos: Int) {
        projectingItemPos = pos
        notifyItemChanged(pos)
        // For pos 3, rows 3 and 2 are rebound; at pos 0 there is no earlier row to refresh.
        if (pos != 0)
            notifyItemChanged(pos - 1)
        orderedList = list
    }

    fun resetProjectingItemPos() {
        projectingItemPos = 0
    }


    inner class MyViewHilder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.letterTV)

        fun bind(listItem: Char, position: Int) {
            text.text = listItem.toString()
            // Both branches set a background because a recycled holder keeps the one from the row
            // it showed last.
            if (projectingItemPos == position) {
                itemView.setBackgroundColor(Color.parseColor("#DBFFD9"))
            } else {
                itemView.background = mContext.getDrawable(R.drawable.white_bg_with_stroke)
            }

        }

    }
}
