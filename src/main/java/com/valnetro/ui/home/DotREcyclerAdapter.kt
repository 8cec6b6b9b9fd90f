/*
 * Shows a row of page-indicator dots. Each dot is drawn with the selected or the default drawable
 * according to its isSelected flag. The adapter keeps the list passed to it, not a copy, and
 * updateDot changes the flags in place.
 */
package com.valnetro.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.ui.home.featured.DotClass

class DotREcyclerAdapter(val context: Context, dataList: ArrayList<DotClass>)
    : RecyclerView.Adapter<DotREcyclerAdapter.MyViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Holds only the most recently inflated row, because each call to onCreateViewHolder
     * overwrites it.
     */
    private var view: View? = null

    private var dots = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        view = inflater.inflate(R.layout.simple_image_view_list_item, parent, false)

        return MyViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dot = dots[position]
        holder.bind(dot)
    }

    override fun getItemCount(): Int {
        return dots.size
    }

    /**
     * Both indices must lie within the list. For example, updateDot(0, 2) clears dot 0, selects
     * dot 2, and redraws only rows 2 and 0. Equal indices leave that dot selected.
     */
    fun updateDot(lastSelected: Int, position: Int) {
        dots[lastSelected].isSelected = false
        dots[position].isSelected = true
        notifyItemChanged(position)
        notifyItemChanged(lastSelected)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(listItems: DotClass) {
            // The drawable is chosen on every bind, so a recycled holder always shows the current
            // flag.
            itemView.findViewById<ImageView>(R.id.imageView)
                .setImageDrawable(
                    if(listItems.isSelected)
                        context.getDrawable(R.drawable.ic_banner_selected)
                    else
                        context.getDrawable(R.drawable.ic_banner_default))
        }
    }
}
