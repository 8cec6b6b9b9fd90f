/*
 * Lists the subscription plans of a course and lets the user pick several of them. Tapping an
 * available row toggles that plan in selectedList, reports the plan to the clicked callback and
 * redraws every row. Each bind paints the row's background from its availability and selection
 * state. It shows either a single price or a secondary price beside a struck-through price.
 * clearAdapter empties the selection without invoking the callback.
 */
package com.valnetro.ui.course_details

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.response.CourseDetailsResponse

class CoursePlanAdapter(
    list: ArrayList<CourseDetailsResponse.CourseSubscriptionType>,
    val context: Context,
    val clicked: (CourseDetailsResponse.CourseSubscriptionType) -> Unit
) : RecyclerView.Adapter<CoursePlanAdapter.MyViewHolder>() {

    var dataList = list
    /**
     * Membership is tested with contains and remove, so two plans count as the same selection
     * whenever the plan type's equals says so.
     */
    var selectedList = ArrayList<CourseDetailsResponse.CourseSubscriptionType>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        return MyViewHolder(inflater.inflate(R.layout.plan_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(dataList[position],position)
    }
    private fun updateSelection() {
        notifyDataSetChanged()
    }
    /**
     * Only this adapter's own selection is cleared; clicked is not invoked, so a selection held by
     * the caller must be reset separately.
     */
    fun clearAdapter(){
        selectedList.clear()
        notifyDataSetChanged()
    }
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CourseDetailsResponse.CourseSubscriptionType, position: Int) {
            with(itemView) {
                // The listener is set on every bind so that a recycled row acts on the plan it now
                // shows, not the one it was first bound to.
                setOnClickListener {
                    // Plans with a reason set are unavailable and cannot be selected
                    if (item.reason.isEmpty()) {
                        if (selectedList.contains(item)) {
                            selectedList.remove(item)
                        } else {
                            selectedList.add(item)
                        }
                        clicked.invoke(item)
                        // A full redraw makes the next bind recompute the toggled row's background
                        // from selectedList.
                        updateSelection()
                    }
                }
                // Available plans take one colour when selected and another when not, while plans
                // with a reason take a third colour whatever their selection.
                findViewById<LinearLayout>(R.id.containerPlanItem).setBackgroundColor(
                    if (item.reason.isEmpty()) {
                        if (selectedList.contains(item)){
                            Color.parseColor("#FBD6D8")
                        }else{
                            Color.parseColor("#F3F2F2")

                        }
                    } else {
                        Color.parseColor("#40000000")
                    })
                findViewById<TextView>(R.id.courseType).text = item.subcriptionLabel
                findViewById<TextView>(R.id.validityTV).text = "${item.validity} validity"
                // Prices are compared as strings, so "500" and "500.00" would take the discounted
                // branch; for price "500" and secondaryPrice "400" the row shows 400 next to a
                // struck-through 500.
                if (item.secondaryPrice == item.price) {
                    findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.GONE
                    findViewById<TextView>(R.id.priceTV).text = item.secondaryPrice
                    // A recycled row may still carry the strike of a discounted plan.
                    findViewById<TextView>(R.id.priceTV).paintFlags = findViewById<TextView>(R.id.priceTV).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.secondaryPriceTV).text = item.secondaryPrice
                    val priceTV = findViewById<TextView>(R.id.priceTV)
                    priceTV.text = item.price
                    // Adds the strike flag on top of the existing flags; the equal-price branch
                    // clears it again.
                    priceTV.paintFlags = priceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }
    }

}
