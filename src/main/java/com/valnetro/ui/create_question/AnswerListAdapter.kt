/*
 * Shows each question and answer pair of a list as one row, with hint icons that appear only when
 * hint text exists. onBindViewHolder hands the item at a position to MyViewHolder.bindView, and a
 * tap on a hint icon passes that hint's text to showHint.
 */
package com.valnetro.ui.create_question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.CreateQuestionData

class AnswerListAdapter(
    private val context: Context,
    private val dataList: MutableList<CreateQuestionData.Questions>,
    val showHint: (String) -> Unit
) : RecyclerView.Adapter<AnswerListAdapter.MyViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds only the most recently inflated row.
     */
    private lateinit var view: View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.five_question_answer_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder:MyViewHolder, position: Int) {
        // dataList is read at bind time, so list edits show only after the adapter is notified.
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Visibility and listeners are set on every bind, so a recycled row never keeps the
         * previous item's hints; an empty hint hides its icon with GONE.
         */
        fun bindView(listItem: CreateQuestionData.Questions) {
            itemView.findViewById<TextView>(R.id.questionTV).text = listItem.question
            itemView.findViewById<TextView>(R.id.answerTV).text = listItem.answer
            itemView.findViewById<ImageView>(R.id.questionHint).visibility =
                if (listItem.questionHint.isEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.answerHint).visibility =
                if (listItem.answerHint.isEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.questionHint).setOnClickListener {
                showHint.invoke(listItem.questionHint)
            }
            itemView.findViewById<ImageView>(R.id.answerHint).setOnClickListener {
                showHint.invoke(listItem.answerHint)
            }
        }
    }

}
