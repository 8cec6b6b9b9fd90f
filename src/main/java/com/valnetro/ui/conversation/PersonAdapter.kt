/*
 * Binds Chat entries into rows that show a circle-cropped person image and the person's name, and
 * passes each row tap to a ClickListerner as the row's position. The caller owns the list and the
 * listener decides what a position means; CharacterListDialog, for example, maps it back to a
 * person name from the same list.
 */
package com.valnetro.ui.conversation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valnetro.R
import com.valnetro.data.model.api.model.Chat
import com.valnetro.ui.base.ClickListerner

class PersonAdapter(private val context: Context, private val personList: MutableList<Chat>,private val clickListerner: ClickListerner) :RecyclerView.Adapter<PersonAdapter.MyViewHolder>(){
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var view: View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Each new holder overwrites this field, so it only holds the most recently inflated row.
        view = inflater.inflate(R.layout.conversation_person_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(personList[position],position)
    }

    override fun getItemCount(): Int {
        return personList.size
    }
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.personImage)
        private val nameTV: TextView = itemView.findViewById(R.id.nameTV)

        fun bindView(listItems: Chat,pos:Int) {
            Glide.with(context).load(listItems.personImage)
                .apply(RequestOptions.circleCropTransform()).into(image)
            nameTV.text = listItems.personName
            // pos is captured at bind time; rebinding the holder for another row replaces the
            // listener.
            itemView.setOnClickListener {
                clickListerner.onClick(pos)
            }
        }
    }
}
