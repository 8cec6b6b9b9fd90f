/*
 * Shows a list of course cards and reports taps through the onClick callback with the tapped
 * course. setContent swaps in a new list, redraws everything and scrolls back to the first card.
 * Each bind loads the cover image with Glide, writes the title, and shows exactly one of three
 * containers: free label, price, or alternate text.
 */
package com.valnetro.ui.full_course

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse

import java.util.ArrayList

class CourseListAdapter(val context: Context,
                        val recyclerView: RecyclerView, val onClick:(courseDetail:HomePageResponse.Data.CourseDetail)->Unit): RecyclerView.Adapter<CourseListAdapter.MyViewHolder>() {

    /**
     * Starts empty, so nothing is shown until setContent is called.
     */
    var dataList = arrayListOf<HomePageResponse.Data.CourseDetail>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.course_list_item, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int =  dataList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }


    fun setContent(list: ArrayList<HomePageResponse.Data.CourseDetail>) {
        // The caller's list is kept by reference, not copied.
        dataList = list
        notifyDataSetChanged()

        // Scrolling is skipped for an empty list, where there is no first position.
        if (dataList.size != 0) {
            recyclerView.smoothScrollToPosition(0)
        }
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(courseDetail: HomePageResponse.Data.CourseDetail, position: Int) {

            itemView.setOnClickListener{
                onClick(courseDetail)
            }



            Glide.with(itemView.context)
                .load(courseDetail.courseImage)
                .into(itemView.findViewById<ImageView>(R.id.bgImage))


            // Both parts are trimmed and joined with one space, so "Math " and " Level 1" give
            // "Math Level 1".
            itemView.findViewById<TextView>(R.id.courseTitle).text  = "${courseDetail.courseName.trim()} ${courseDetail.levelName.trim()}"



            // isFree wins over showPrice; only paid courses check showPrice to choose between the
            // price and the alternate text. Every branch sets all three containers, since a
            // recycled card may still show the last course's choice.
            if (courseDetail.isFree){
                itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.freeContainer).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.alternateContainer).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.freeOrExpired).text = courseDetail.subscriptionType
            }else{
                if (courseDetail.showPrice){
                    itemView.findViewById<ConstraintLayout>(R.id.alternateContainer).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.freeContainer).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.priceTV).text = courseDetail.price

                    // Compared after trimming, and null on both sides counts as equal; only a null
                    // on one side differs. Equal prices hide the second price and clear the
                    // strike-through, which a recycled card may still carry.
                    if (courseDetail.secondaryPrice?.trim() ==  courseDetail.price?.trim()){
                        itemView.findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.priceTV).paintFlags = itemView.findViewById<TextView>(R.id.priceTV).paintFlags.
                            and( Paint.STRIKE_THRU_TEXT_FLAG.inv() )
                    }else{
                        // Different prices show both, with the main price struck through: price
                        // "10" and secondaryPrice "15" shows 10 crossed out beside 15.
                        itemView.findViewById<TextView>(R.id.secondaryPriceTV).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.secondaryPriceTV).text = courseDetail.secondaryPrice
                        itemView.findViewById<TextView>(R.id.priceTV).paintFlags = itemView.findViewById<TextView>(R.id.priceTV).paintFlags.
                            or( Paint.STRIKE_THRU_TEXT_FLAG )
                    }
                }else{
                    itemView.findViewById<ConstraintLayout>(R.id.alternateContainer).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.priceContainer).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.freeContainer).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.alternateText).text = courseDetail.alternateTextForPrice
                }
            }
        }

    }
}
