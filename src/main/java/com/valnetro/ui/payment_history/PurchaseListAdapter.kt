/*
 * Lists the subscriptions bought in one order inside a payment history row, showing course, level,
 * net price and validity for each. getItemCount and onBindViewHolder read the constructor's list
 * directly, and it is never replaced.
 */
package com.valnetro.ui.payment_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.PaymentHistoryResponse
import kotlinx.android.synthetic.main.purchase_list_item.view.*

class PurchaseListAdapter(
    context: Context,
    val dataList: MutableList<PaymentHistoryResponse.Data.SubscriptionDetail>
) :
    RecyclerView.Adapter<PurchaseListAdapter.MyViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var view: View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.purchase_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(dataList[position], position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(listItems: PaymentHistoryResponse.Data.SubscriptionDetail, position: Int) {
            itemView.courseNameTV.text = listItems.courseName
            // The level text gets a trailing " - ", e.g. "Basic" becomes "Basic - ".
            itemView.levelName.text = "${listItems.levelName} - "
            // Shows each subscription's net amount rather than a gross price.
            itemView.priceTV.text = listItems.netAmount
            itemView.validityTV.text = listItems.validTill
        }
    }
}
