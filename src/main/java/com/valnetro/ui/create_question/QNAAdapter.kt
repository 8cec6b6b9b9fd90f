/*
 * Shows question-and-answer cards in a RecyclerView where only the last card is revealed in two
 * taps, and hands hint taps and the end of the reveal back through ClickListerner. Each tap sets a
 * flag on that item's Questions object and rebinds that row, and bindView picks which containers
 * to show from those flags. Because the adapter keeps the caller's list object itself, the flags
 * set here also show up in the caller's list.
 */
package com.valnetro.ui.create_question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.CreateQuestionData

class QNAAdapter(val context: Context, val rv: RecyclerView, private var clickListerner: ClickListerner) : RecyclerView.Adapter<QNAAdapter.MyViewHolder>() {


    /**
     * Holds only the most recently inflated row, since each call to onCreateViewHolder overwrites
     * it.
     */
    private var view: View? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var questionList: MutableList<CreateQuestionData.Questions> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.create_question_item,
                parent, false)
        return MyViewHolder(view!!)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(questionList[position], position)
    }


    override fun getItemCount(): Int {
        return questionList.size
    }

    /**
     * Keeps a reference to the caller's list instead of copying it, then redraws every row.
     */
    fun setListContent(listItems: MutableList<CreateQuestionData.Questions>) {
        this.questionList = listItems
        notifyDataSetChanged()
    }


    /**
     * Throws IndexOutOfBoundsException if pos is outside the list. The rebind that follows shows
     * the question card and offers the show-answer button.
     */
    fun setQuestionAnswered(pos: Int) {
        questionList[pos].showQuestion = true
        notifyItemChanged(pos)
        smoothScroll()
    }

    fun setAnswerAnswered(pos: Int) {
        questionList[pos].showAnswer = true
        notifyItemChanged(pos)
        smoothScroll()
    }

    /**
     * Posting delays the scroll until the queued message runs, so it comes after the row change
     * has been notified.
     */
    private fun smoothScroll() {
        rv.post {
            rv.smoothScrollToPosition(itemCount)
        }
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionRecordContainer = itemView.findViewById<ConstraintLayout>(R.id.questionRecordContainer)
        private val questionContainer = itemView.findViewById<CardView>(R.id.questionContainer)
        private val answerRecordContainer = itemView.findViewById<ConstraintLayout>(R.id.answerRecordContainer)
        private val answerContainer = itemView.findViewById<CardView>(R.id.answerContainer)

        private val showQuestionBTN = itemView.findViewById<TextView>(R.id.showQuestionBTN)
        private val showAnswerBTN = itemView.findViewById<TextView>(R.id.showAnswerBTN)

        private val questionTV = itemView.findViewById<TextView>(R.id.firstQuestion)
        private val answerTV = itemView.findViewById<TextView>(R.id.answerTV)
        private val firstQuestionHintTV = itemView.findViewById<TextView>(R.id.firstQuestionHintTV)


        /**
         * The click listeners capture pos at bind time, so a tap always acts on the row as it was
         * last bound.
         */
        fun bindView(listItem: CreateQuestionData.Questions, pos: Int) {

            questionTV.text = listItem.question
            answerTV.text = listItem.answer

            showQuestionBTN.setOnClickListener { setQuestionAnswered(pos) }
            showAnswerBTN.setOnClickListener { setAnswerAnswered(pos) }
            firstQuestionHintTV.setOnClickListener { clickListerner.hintClicked(listItem.questionHint) }


            // Rows are recycled, so all four containers are hidden first to clear what an earlier
            // binding left visible.
            hideAllView()
            // Only the last item is revealed step by step; earlier items show both question and answer
            if (pos == itemCount - 1) {
                if (listItem.showQuestion) {
                    questionContainer.visibility = View.VISIBLE
                    questionRecordContainer.visibility = View.GONE
                    if (listItem.showAnswer) {
                        answerContainer.visibility = View.VISIBLE
                        answerRecordContainer.visibility = View.GONE
                        // Runs on every bind of a fully revealed last row, so a later rebind of
                        // that row calls onShowFinished again.
                        clickListerner.onShowFinished()

                    } else {
                        answerRecordContainer.visibility = View.VISIBLE
                        showAnswerBTN.visibility = View.VISIBLE

                    }

                } else {
                    questionRecordContainer.visibility = View.VISIBLE
                    showQuestionBTN.visibility = View.VISIBLE
                }
            } else {
                questionContainer.visibility = View.VISIBLE
                answerContainer.visibility = View.VISIBLE
                answerRecordContainer.visibility = View.GONE
                questionRecordContainer.visibility = View.GONE
            }

        }

        private fun hideAllView() {
            questionRecordContainer.visibility = View.GONE
            questionContainer.visibility = View.GONE
            answerRecordContainer.visibility = View.GONE
            answerContainer.visibility = View.GONE
        }


    }

    /**
     * The owning screen gets the tapped item's questionHint in hintClicked, and onShowFinished
     * once the last item's answer is shown.
     */
    interface ClickListerner {
        fun hintClicked(hint: String)
        fun onShowFinished()
    }
}
