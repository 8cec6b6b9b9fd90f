/*
 * Lists cart entries in a RecyclerView, one row per CartDataResponse.Data, showing course, level,
 * validity and price. updateContent swaps in a whole list and redraws every row, while itemRemoved
 * drops one entry and animates only that row. A delete tap passes the row position, the cart id as
 * a string and the item to deleteCall; the adapter never removes the row on its own, so
 * itemRemoved must be called to take it out.
 */
package com.valnetro.ui.cart

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.CartDataResponse
import kotlinx.android.synthetic.main.cart_list_item.view.*

class CartItemAdapter(
    val mContext: Context,
    val deleteCall: (Int, String, CartDataResponse.Data) -> Unit,
) :
    RecyclerView.Adapter<CartItemAdapter.MyViewHolder>() {

    // Assigned by reference in updateContent, so it is the caller's own list, and itemRemoved
    // edits that same list.
    var dataList: ArrayList<CartDataResponse.Data> = arrayListOf()

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**Bind item to ViewHolder**/
        fun bind(
            cartDataResponse: CartDataResponse.Data,
            position: Int,
        ) = with(itemView) {

            courseTV.text = cartDataResponse.courseName
            levelTV.text = cartDataResponse.levelName
            validityTV.text = cartDataResponse.validity
            // The position is read at click time, so after itemRemoved the rows below pass their
            // current index, not the one they were bound at.
            deleteTV.setOnClickListener {
                deleteCall(adapterPosition, cartDataResponse.cartID.toString(), cartDataResponse)
            }

            firstPrice.text = cartDataResponse.price.toString()
            // With price 100 and secPrice 100, one unstruck price shows; with secPrice 80, both
            // show and 100 is struck through.
            if (cartDataResponse.secPrice == cartDataResponse.price) {
                secondPrice.visibility = View.GONE
                // The strike bit must be cleared here because a recycled row may still carry it
                // from an earlier item; the and with the inverted flag keeps every other paint
                // flag.
                firstPrice.paintFlags = firstPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                secondPrice.visibility = View.VISIBLE
                secondPrice.text = cartDataResponse.secPrice.toString()
                firstPrice.paintFlags = firstPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        LayoutInflater.from(mContext).inflate(
            R.layout.cart_list_item,
            parent, false
        ).apply {

            // This return leaves onCreateViewHolder itself, since apply is inline.
            return MyViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val currentItem = dataList[position]
        holder.bind(currentItem, position)

    }

    fun updateContent(data: ArrayList<CartDataResponse.Data>) {
        dataList = data
        // Rebinds every visible row without per-item animations.
        notifyDataSetChanged()
    }

    fun itemRemoved(pos: Int) {
        // pos must lie in 0 until dataList.size or removeAt throws; the list shrinks before the
        // notify so getItemCount already matches the removal.
        dataList.removeAt(pos)
        notifyItemRemoved(pos)
    }
}
