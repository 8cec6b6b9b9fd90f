/*
 * Shows a list of payment history records in a RecyclerView, one row per order. setListContent
 * replaces the backing list and redraws everything. Each row is bound by MyViewHolder, which fills
 * the text fields and hides total and discount when they equal the net amount. It also gives the
 * row's inner purchaseList its own PurchaseListAdapter over that order's subscription details.
 */
package com.valnetro.ui.payment_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.PaymentHistoryResponse
import kotlinx.android.synthetic.main.payment_history_list_item.view.*

class PaymentHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<PaymentHistoryAdapter.MyViewHolder>() {

    // Starts empty, so getItemCount returns 0 until setListContent is first called.
    private var paymentHistoryList: MutableList<PaymentHistoryResponse.Data> = mutableListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private lateinit var view: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.payment_history_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(paymentHistoryList[position], position)
    }

    override fun getItemCount(): Int {
        return paymentHistoryList.size
    }

    fun setListContent(listItems: MutableList<PaymentHistoryResponse.Data>) {
        // The caller's list is kept by reference, not copied, so later changes to it show only
        // after another notify call.
        paymentHistoryList = listItems
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(listItems: PaymentHistoryResponse.Data, position: Int) {
            itemView.purchaseDate.text = listItems.subscriptionDate
            itemView.orderIdTV.text = listItems.orderNo
            itemView.totalAmountTv.text = listItems.totalPayment
            itemView.discountTV.text = listItems.totalDiscount
            itemView.netAmountTV.text = listItems.netAmount

            // Compares the strings as given: when total and net match, e.g. "500" and "500", no
            // discount applies and both rows are hidden. Both branches set visibility, so a
            // recycled row never keeps the previous order's state.
            if (listItems.totalPayment == listItems.netAmount) {
                itemView.totalContainer.visibility = View.GONE
                itemView.discountContainer.visibility = View.GONE
            } else {
                itemView.totalContainer.visibility = View.VISIBLE
                itemView.discountContainer.visibility = View.VISIBLE
            }
            itemView.purchaseList.run {
                setHasFixedSize(true)
                // A new inner adapter is built on every bind, so a recycled row always lists the
                // subscriptions of the order it now shows.
                adapter = PurchaseListAdapter(context, listItems.subscriptionDetails)
                // recycled rows already carry their divider
                if (itemDecorationCount == 0) {
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                }
            }
        }
    }
}
