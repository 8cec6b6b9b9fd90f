/*
 * Shows a numbered row for each quiz question, disables the row of the selected question and steps
 * through questions when an outside next button is pressed. A tap on a row moves selected, redraws
 * the old and new rows and tells onQuizItemSelectedListener. focusNextElement advances
 * currentSelectedPosition, scrolls and simulates a tap on the next laid-out row, or reports
 * completion through OnQuizCompleted when that row has no attached holder. currentSelectedPosition
 * is tracked apart from selected; updateCurrentPosition lets the caller keep it in step.
 */
package com.valnetro.ui.courseQuiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.QuizData

class QuizPositionAdapter(
    context: Context, private val dataList: List<QuizData>, private val mRecyclerView: RecyclerView, private val mNextButton: View,
    private var currentSelectedPosition: Int) :
    RecyclerView.Adapter<QuizPositionAdapter.MyViewHolder>() {
    /**
     * Starts at 0, so the first row is drawn disabled before any tap.
     */
    private var selected: Int = 0
    /**
     * Stays -1 until the selection first changes.
     */
    private var lastSelected = -1
    var onQuizItemSelectedListener: OnQuizItemSelected? = null
    var context:Context = context
    private var onQuizCompletedListner: OnQuizCompleted? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.row_quiz_count, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
         if (dataList.isNotEmpty())
            myViewHolder.bind(dataList[position], position)
    }

    override fun getItemCount(): Int {
        println("@ListSize${dataList.size}")
        return dataList.size
    }
    init {
        // The adapter takes over the button's click listener as soon as it is built.
        mNextButton.setOnClickListener { v: View? -> focusNextElement(false) }
    }
     inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
         var questionPositionView: TextView = itemView.findViewById(R.id.questionPosition)
         fun bind(quizData: QuizData, position: Int) {
             // Rows are labelled from 1: position 0 shows "1".
             questionPositionView.text = (position + 1).toString()
             if (selected == position) {
                 itemView.isEnabled=false
                 questionPositionView.isEnabled=false
             } else {
                 itemView.isEnabled=true
                 questionPositionView.isEnabled=true
             }
             itemView.setOnClickListener {
                 onClicked(position)
                 // Runs even when onClicked returned early because the row was already selected.
                 onQuizItemSelectedListener?.onQuizItemSelected(itemView,adapterPosition)
             }
         }
     }


    fun setOnQuizFinishedListener(onQuizCompleted: OnQuizCompleted) {
        onQuizCompletedListner = onQuizCompleted
    }
    fun setOnClickListener(onQuizItemSelected: OnQuizItemSelected) {
        onQuizItemSelectedListener = onQuizItemSelected
    }
    private fun onClicked(position: Int) {
        if (position == selected)
            return
        lastSelected = selected
        selected = position
        // Both the new and the previous row are rebound so their enabled state swaps.
        notifyItemChanged(position)
        notifyItemChanged(lastSelected)
    }

    fun updateCurrentPosition(currentPosition:Int){
       this.currentSelectedPosition = currentPosition
    }

    // Moves to the next clickable question, or reports completion when no next item is laid out.
    fun focusNextElement(isTrue: Boolean) {
        // Advancing needs the next position's holder, which is looked up below.
        if (this.currentSelectedPosition <= itemCount - 1) {
            // Returns null when that row is not laid out, including past the last item, which ends
            // the quiz below.
            if (mRecyclerView.findViewHolderForAdapterPosition(currentSelectedPosition + 1) != null) {
                // Scrolls one row further when possible to keep the following question in view:
                // with 10 items and current 2 it scrolls to 4; with 5 items and current 3 it
                // scrolls to 4.
                mRecyclerView.getLayoutManager()!!.scrollToPosition(
                    if (itemCount > currentSelectedPosition + 2) currentSelectedPosition + 2 else currentSelectedPosition + 1
                )
                this.currentSelectedPosition = this.currentSelectedPosition + 1

                // Rows with a click listener are clickable, so the simulated tap selects them; a
                // non-clickable row is skipped by recursing to the next one.
                if (mRecyclerView.findViewHolderForAdapterPosition(currentSelectedPosition)!!.itemView.isClickable) {
                    mRecyclerView.findViewHolderForAdapterPosition(currentSelectedPosition)!!.itemView.performClick()
                } else {
                    focusNextElement(false)
                }
            } else {
                // With 5 items and current 4 there is no holder for 5, so this runs and goNext is
                // called if a listener is set.
                mRecyclerView.scrollToPosition(currentSelectedPosition + 1)
                if (onQuizCompletedListner != null) {
                    onQuizCompletedListner!!.goNext()
                }
            }
        }
    }


}
