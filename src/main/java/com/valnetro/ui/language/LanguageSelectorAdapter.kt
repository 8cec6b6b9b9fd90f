/*
 * RecyclerView adapter for a single-choice language list. It keeps the index of the selected row
 * and redraws only the rows whose state changes. It reports each new choice to the selectedLang
 * callback as a position, leaving the caller to map that position to a language.
 */
package com.valnetro.ui.language

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.LanguageApiResponseData

class LanguageSelectorAdapter(
    context: Context,
    private val selectedLang: (Int) ->Unit
): RecyclerView.Adapter<LanguageSelectorAdapter.MyViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var mMenuItemData: ArrayList<LanguageApiResponseData> = ArrayList()

    private lateinit var view: View
    /**
     * Index of the highlighted row, -1 until the first tap; the activity reads it to require a
     * choice before continuing.
     */
    var selected=-1
    private var lastSelected=-1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view =inflater.inflate(R.layout.lang_list_item,parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(this.mMenuItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mMenuItemData.size
    }

    fun updateItems(data: ArrayList<LanguageApiResponseData>){
        // The caller's list is used as is and every row is redrawn; the selected index is left
        // unchanged.
        this.mMenuItemData=data
        notifyDataSetChanged()
    }

    fun onClicked(position: Int){
        // Tapping the row that is already selected does nothing, so the callback fires only when
        // the choice changes.
        if (position==selected)
            return
        lastSelected=selected
        selected=position

        selectedLang(position)
        // Both rows are rebound. For example, with row 2 selected, tapping row 5 sets lastSelected
        // to 2 and selected to 5, so row 5 becomes highlighted and row 2 goes back to white.
        notifyItemChanged(selected)
        notifyItemChanged(lastSelected)
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindView(listItems: LanguageApiResponseData, position: Int) {
            itemView.findViewById<TextView>(R.id.langTV).text=listItems.languageName
            itemView.findViewById<TextView>(R.id.langDesc).text=listItems.description

            // Every bind sets both the background and the tick, so a recycled view never keeps
            // another row's highlight.
            if (position==selected) {
                itemView.setBackgroundColor(Color.parseColor("#FFE1D7"))
                itemView.findViewById<ImageView>(R.id.tickIV).visibility=View.VISIBLE
            }else{
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                itemView.findViewById<ImageView>(R.id.tickIV).visibility=View.GONE
            }


            itemView.setOnClickListener {
                onClicked(position)
            }

        }
    }

}
