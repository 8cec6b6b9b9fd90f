/*
 * Shows a row of levels in which the entry at index selected is marked by disabling its views and
 * scrolling it to the centre. A tap moves the selection through onClicked, which rebinds only the
 * old and new rows, and then notifies the OnItemSelectListner. Each item is sized to a third of
 * the RecyclerView's width once that width is known.
 */
package com.valnetro.ui.dayactivities

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.LevelList
import com.valnetro.utils.RecyclerViewUtil

class LevelListAdapter(private val contexts: Context,val recyclerView: RecyclerView,val mLayoutManager: LinearLayoutManager,val width: Int) : RecyclerView.Adapter<LevelListAdapter.MyViewHolder>() {


    /**
     * Starts at 0, so the first level is selected before any tap. Setting it directly does not
     * refresh any rows.
     */
    var selected = 0
    private var lastSelected = -1

    private var itemSelectListner: OnItemSelectListner? = null
    private var dataList: List<LevelList> = ArrayList()
    private var recyclerViewWidth = 0


    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): LevelListAdapter.MyViewHolder {

        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val cardView = layoutInflater.inflate(R.layout.row_level_list, viewGroup, false)
        return MyViewHolder(cardView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        myViewHolder.bind(dataList[position],position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnlclickListener(itemSelectListners: OnItemSelectListner?) {
        this.itemSelectListner = itemSelectListners
    }


    /**
     * Tapping the selected row again does nothing. Tapping row 4 while row 1 is selected sets
     * lastSelected to 1 and rebinds rows 4 and 1.
     */
    fun onClicked(position: Int) {
        if (selected == position) {
            return
        }
        lastSelected = selected
        selected = position
        notifyItemChanged(selected)
        notifyItemChanged(lastSelected)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(it: List<LevelList>) {
        dataList = it
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView? = itemView.findViewById(R.id.levelDatas)
        var rl: RelativeLayout? = itemView.findViewById(R.id.container)


        fun bind(levelList: LevelList, position: Int) {

            textView!!.text = levelList.levelName

            // Three levels fit across the list at a time
            if (recyclerView.width != 0) {
                val layoutParams = rl!!.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = recyclerView.width / 3
                rl!!.layoutParams = layoutParams
            }


            if (selected == position) {
                textView!!.isEnabled = false
                rl!!.isEnabled = false
                // Centring happens on every bind of the selected row, including rebinds after a
                // tap or a list update.
                RecyclerViewUtil.scrollToCenter(mLayoutManager,recyclerView,selected)
            } else {
                textView!!.isEnabled = true
                rl!!.isEnabled = true
            }

            // Clicks are ignored unless a listener is set. The selection is updated first, then
            // the listener gets the view, adapterPosition and the bound level.
            itemView.setOnClickListener {
                if (itemSelectListner != null) {
                    onClicked(position)
                    itemSelectListner!!.onItemClick(it, adapterPosition, levelList)

                }


            }


        }

    }


}
