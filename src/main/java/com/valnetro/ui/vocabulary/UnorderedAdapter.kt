/*
 * Shows characters, one per row, and passes each tap to the ClickListerner with the row's view and
 * the position captured when that row was bound. setList replaces the whole list. itemRemoved
 * takes the list after a removal and animates the single row at pos going away. Because positions
 * are fixed at bind time, rows after a removal must be rebound to report correct positions.
 */
package com.valnetro.ui.vocabulary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R

class UnorderedAdapter(private val mContext: Context, private val clickListerner: ClickListerner) :
    RecyclerView.Adapter<UnorderedAdapter.MyViewHilder>() {
    private val inflater: LayoutInflater


    private var unorderedList: ArrayList<Char> = ArrayList()

    init {
        inflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHilder {
        val itemView = inflater.inflate(R.layout.vocabulay_unordered_item, parent, false)
        return MyViewHilder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHilder, position: Int) {
        val listItem = unorderedList[position]
        holder.bind(listItem, position)
    }

    override fun getItemCount(): Int {
        return unorderedList.size
    }

    fun setList(list: ArrayList<Char>) {
        unorderedList = list
        notifyDataSetChanged()
    }

    fun itemRemoved(list: ArrayList<Char>, pos: Int) {
        // itemCount reads the list held before the new one is assigned; if that is empty, the held
        // list is cleared and all rows are redrawn.
        if (itemCount == 0) {
            unorderedList.clear()
            notifyDataSetChanged()
        } else {
            unorderedList = list
            // Reports the removal and rebinds every row from pos to the end so that each click
            // listener picks up its shifted position.
            notifyItemRemoved(pos)
            // Here itemCount reads the new list: with 5 rows left after removing pos 2, rows 2 to
            // 4 are rebound (5 - 2 = 3).
            notifyItemRangeChanged(pos, itemCount - pos)
        }


    }


    inner class MyViewHilder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.letterTV)

        fun bind(listItem: Char, position: Int) {
            text.text = listItem.toString()
            // Each bind replaces the listener with one capturing this position.
            itemView.setOnClickListener {
                clickListerner.onClick(position, itemView)
            }

        }

    }

    /**
     * pos is the adapter position from the row's last bind.
     */
    interface ClickListerner {
        fun onClick(pos: Int, itemView: View)
    }
}
