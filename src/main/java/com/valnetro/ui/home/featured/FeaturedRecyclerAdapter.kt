/*
 * Shows a list of course details as course cards inside a pager, inflating one card per entry.
 * onBindViewHolder takes the entry at the given position and passes it to the holder's bind. bind
 * picks one of three price displays, loads the cover image and names the image's shared-element
 * transition by position. It also sends card taps to the listener with the course ID and name.
 */
package com.valnetro.ui.home.featured

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.model.HomePageResponse
import com.valnetro.ui.home.ItemClickListener
import kotlinx.android.synthetic.main.sub_featured_course_list_item.view.*

class FeaturedRecyclerAdapter(
    private val context: Context,
    private val courseDetails: List<HomePageResponse.Data.CourseDetail>,
    val clickListener: ItemClickListener
) : RecyclerView.Adapter<FeaturedRecyclerAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // inflate the layout file
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sub_featured_course_list_item, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The position is always between 0 and getItemCount() - 1, so this lookup stays in range.
        val listItem: HomePageResponse.Data.CourseDetail = courseDetails[position]

        holder.bind(listItem, position, holder)

    }

    override fun getItemCount(): Int {
        return courseDetails.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            listItem: HomePageResponse.Data.CourseDetail,
            position: Int,
            holder: MyViewHolder
        ) {
            // Set the data
            itemView.courseHeadTV.text = listItem.courseName
            // The three branches exclude each other, and each one sets the visibility of alterTV,
            // priceContainer and freeTV. Recycled holders would otherwise keep whatever the
            // previous binding showed.
            if (listItem.isFree) {
                itemView.alterTV.visibility = View.GONE
                itemView.priceContainer.visibility = View.GONE
                itemView.freeTV.visibility = View.VISIBLE
                // Free courses show their subscription type in place of a price.
                itemView.freeTV.text = listItem.subscriptionType


            } else if (!listItem.showPrice) {
                // When prices are hidden, the alternate text takes their place.
                itemView.priceContainer.visibility = View.GONE
                itemView.freeTV.visibility = View.GONE
                itemView.alterTV.visibility = View.VISIBLE
                itemView.alterTV.text = listItem.alternateTextForPrice
            } else {
                itemView.alterTV.visibility = View.GONE
                itemView.priceContainer.visibility = View.VISIBLE
                itemView.freeTV.visibility = View.GONE
                itemView.priceTV.text = listItem.price

                // The comparison trims both strings and is null-safe, so "499 " equals "499" and
                // two nulls also match. A match leaves only priceTV, not struck through. A
                // difference such as "999" and "499" strikes through priceTV and shows the
                // secondary price beside it.
                if (listItem.secondaryPrice?.trim() == listItem.price?.trim()) {
                    itemView.secondaryPriceTV.visibility = View.GONE
                    // The strike flag is cleared explicitly because a recycled view may still
                    // carry it. Masking leaves the other paint flags unchanged.
                    itemView.priceTV.paintFlags =
                        itemView.priceTV.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    itemView.secondaryPriceTV.visibility = View.VISIBLE
                    itemView.secondaryPriceTV.text = listItem.secondaryPrice
                    itemView.priceTV.paintFlags =
                        itemView.priceTV.paintFlags or STRIKE_THRU_TEXT_FLAG
                }
            }
            //load image
            listItem.courseImage?.let { img_url ->
                Glide.with(itemView.context)
                    .load(img_url)
                    .into(itemView.backIMG)

            }

            // The name depends only on the position, so position 2 gives "Img_2". It is unique
            // within this pager only.
            ViewCompat.setTransitionName(itemView.backIMG,"Img_$position")
            // Setting the listener on every bind replaces the earlier one, so a tap reports the
            // course currently bound.
            itemView.bgCard.setOnClickListener {
                clickListener.onCourseClick(listItem.courseID, listItem.courseName)
            }
        }
    }

}
