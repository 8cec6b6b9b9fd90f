/*
 * Shows sentence fragments in a list that the user taps to place. A placed row is hidden but keeps
 * its slot until it is removed. Each row's click listener reports the row's text and the position
 * it was bound at. For that reason, hideItem, showItem and removeItem notify the changed rows so
 * that those positions stay current. The adapter holds the caller's list itself, so changes to
 * ordered are visible through that list.
 */
package com.valnetro.ui.Scrambling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R

class UnorderedAdapter(context: Context, clickListerner: ClickListerner) :
    RecyclerView.Adapter<UnorderedAdapter.MyViewHolder>() {
    private var selectedId: String? = null
    private val inflater: LayoutInflater
    private var listerner: ClickListerner
    private var wordsList: MutableList<UnorderedLine> = ArrayList()
    private var view: View? = null

    init {
        inflater = LayoutInflater.from(context)
        listerner = clickListerner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.scramble_unordered_item, parent, false)
        return MyViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.bindWord(wordsList[position])


        val item = wordsList[position]

        // This position is fixed when the row is bound. It stays correct only because removeItem
        // rebinds every row after the removed one.
        holder.itemView.setOnClickListener {
            listerner.onClick(item.line, position)
        }

        // INVISIBLE rather than GONE keeps the space, so the other items do not shift when one is
        // placed.
        if (item.ordered) {
            holder.itemView.visibility = View.INVISIBLE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return wordsList.size
    }

    fun setSelection(selectedId: String?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    fun clear() {
        wordsList.clear()
        notifyDataSetChanged()
    }

    fun setListContent(listItems: MutableList<UnorderedLine>) {
        // Stores the reference, not a copy. Later hideItem, showItem and removeItem calls change
        // the caller's list.
        this.wordsList = listItems
        notifyDataSetChanged()
    }

    fun hideItem(position: Int) {
        wordsList[position].ordered = true
        notifyItemChanged(position)
    }

    fun showItem(position: Int) {
        wordsList[position].ordered = false
        notifyItemChanged(position)
    }

    /**
     * Reports the removal and rebinds every row from the removed position onward, which refreshes
     * the positions captured in their click listeners.
     */
    fun removeItem(position: Int) {
        wordsList.removeAt(position)

        // Example: with 5 rows, removing position 1 leaves 4. Rows 1 to 3 are then rebound, a
        // count of 4 - 1 = 3. Once the list is empty, the whole list is refreshed instead.
        if (itemCount == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount - position)
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val wordTv: TextView = itemView.findViewById(R.id.lineTV)

        fun bindWord(listItems: UnorderedLine) {
            wordTv.text = listItems.line
        }

    }

}
