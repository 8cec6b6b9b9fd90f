/*
 * Shows a sequence of OrderedLine pieces as joined shapes in a RecyclerView and animates the piece
 * whose id matches ScreenSizeUtility.currentId. addContent appends content and clear wipes it.
 * Each bind styles a piece by its status and pos, then either slides the current piece in or plays
 * a slide-out-and-shrink sequence. Correct pieces call ScramblingNavigator.correctAnimFinished
 * when the slide ends. Wrong pieces are recorded in itemsToRemove and removed once their count
 * matches ScreenSizeUtility.itemsInLoading, after which errorAnimFinished is called.
 */
package com.valnetro.ui.Scrambling

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.doOnStart
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import kotlinx.android.synthetic.main.scramble_ordered_item.view.*

class OrderedAdapter(private val context: Context,internal val flexBoxOL: RecyclerView,internal val scramblingNavigator: ScramblingNavigator,
val mTextSize: Float): RecyclerView.Adapter<OrderedAdapter.MyViewHolder>(){

    // Backing list in display order; wrong pieces are taken off its tail after their animation.
    private var wordsList: MutableList<OrderedLine> = mutableListOf()
    private val inflater: LayoutInflater
    private lateinit var view: View
    // Horizontal offset in pixels that the slides start from or move out to, read from the
    // spacing_one dimension.
    private val ANIM_PADDING:Float

    // Wrong pieces waiting for removal, keyed by adapter position, so rebinding the same position
    // overwrites its entry rather than adding one.
    private val itemsToRemove = HashMap<Int, String>()
    private lateinit var holder: MyViewHolder


    init {
        this.inflater = LayoutInflater.from(context)
       ANIM_PADDING = context.resources.getDimension(R.dimen.spacing_one)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.scramble_ordered_item,parent,false)
        holder = MyViewHolder(view)

        return holder
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
val wrd = wordsList[position]
        holder.bindWrd(wrd)
        // Only the piece matching the current id animates. A wrong piece is recorded before its
        // animation starts, so setLoadingFalse can count it.
        if (ScreenSizeUtility.currentId == wrd.id){
        if(wrd.status) holder.startAnim(wrd) else{
            itemsToRemove[position] = wrd.line
            holder.errorAnim(wrd)}
        }

    }

    // Appends to the existing entries rather than replacing them, then redraws every row.
    fun addContent(list_members: ArrayList<OrderedLine>) {
        this.wordsList.addAll(list_members)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wordsList.size
    }

    // Also discards pending removals and detaches all child views of flexBoxOL before the full
    // refresh.
    fun clear() {
        wordsList.clear()
        itemsToRemove.clear()
        flexBoxOL.removeAllViews()
        notifyDataSetChanged()}




    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        /**
         * Wrong pieces use the wrong drawables whatever their id. Correct pieces use the dark set
         * when they carry the current id and the light set otherwise, and setLAR picks the side
         * images from that set.
         */
        fun bindWrd(word: OrderedLine) {
            val wrd = itemView.lineTV
            wrd.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD)
            wrd.setText(wrd.getText(), TextView.BufferType.SPANNABLE)

            wrd.textSize = mTextSize
            wrd.text = word.line

            if (!word.status){
                itemView.lineTV.setBackgroundResource(R.drawable.ic_wrong_shape_bg)

                setLAR(word, R.drawable.ic_wrong_shape_left_side, R.drawable.ic_wrong_shape_right_side, R.drawable.ic_wrong_shape_flat)
              }else{
               if (word.id == ScreenSizeUtility.currentId){
                   itemView.lineTV.setBackgroundResource(R.drawable.ic_dark_shape_bg)

                   setLAR(word, R.drawable.ic_dark_shape_left_side, R.drawable.ic_dark_shape_right_side, R.drawable.ic_dark_shape_flat)
               }else{
                   itemView.lineTV.setBackgroundResource(R.drawable.ic_light_shape_bg)

                   setLAR(word, R.drawable.ic_light_shape_left_side, R.drawable.ic_light_shape_right_side, R.drawable.ic_light_shape_flat)

               }
            }

        }



        /**
         * Slides the row into place over 500 ms: START and FULL pieces come in from ANIM_PADDING
         * to the right, MIDDLE and END pieces from the left. Any other pos leaves oa1 null, so
         * nothing animates and correctAnimFinished is not called.
         */
        fun startAnim(line: OrderedLine) {
            var oa1: ObjectAnimator? = null
            val animView = itemView
            if (line.pos == LinsPos.START || line.pos == LinsPos.FULL) oa1 = ObjectAnimator.ofFloat(
                animView,
                "translationX",
                ANIM_PADDING,
                0F
            )

            if (line.pos == LinsPos.MIDDLE || line.pos == LinsPos.END) oa1 = ObjectAnimator.ofFloat(
                animView,
                "translationX",
                -ANIM_PADDING,
                0F
            )

            if (oa1 != null) {
                oa1.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(p0: Animator?) {}

                    override fun onAnimationEnd(p0: Animator?) {}

                    override fun onAnimationCancel(p0: Animator?) {}

                    override fun onAnimationStart(p0: Animator?) {
                        flexBoxOL.smoothScrollToPosition(itemCount)
                    }

                })
                oa1.duration = 500
                oa1.start()
                // This listener is added after start(), but its end callback still fires later. It
                // clears the shared loading flags and notifies the navigator.
                oa1.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(p0: Animator?) {}

                    override fun onAnimationEnd(p0: Animator?) {

                        ScreenSizeUtility.isLoading = false
                        ScreenSizeUtility.itemsInLoading = 0
                        scramblingNavigator.correctAnimFinished()}

                    override fun onAnimationCancel(p0: Animator?) {}

                    override fun onAnimationStart(p0: Animator?) {}

                })

            }
        }

        /**
         * Plays three stages in sequence: slide in, slide back out by ANIM_PADDING, then shrink
         * both axes to zero together. The set's 300 ms duration applies to each child animation,
         * so the sequence takes about 900 ms before setLoadingFalse runs.
         */
        fun errorAnim(line: OrderedLine) {
            var oa1: ObjectAnimator? = null
            var oa2: ObjectAnimator? = null
            val animView = itemView

            if (line.pos == LinsPos.START || line.pos == LinsPos.FULL) {
                oa1 = ObjectAnimator.ofFloat(animView, "translationX", ANIM_PADDING, 0F)
                oa2 = ObjectAnimator.ofFloat(animView, "translationX", 0F, ANIM_PADDING)
            }
            if (line.pos == LinsPos.MIDDLE || line.pos == LinsPos.END) {
                oa1 = ObjectAnimator.ofFloat(animView, "translationX", -ANIM_PADDING, 0F)
                oa2 = ObjectAnimator.ofFloat(animView, "translationX", 0F, -ANIM_PADDING)
            }

            val oa3 = ObjectAnimator.ofFloat(animView, "scaleX", 0.0F)
            val oa4 = ObjectAnimator.ofFloat(animView, "scaleY", 0.0F)

            oa1?.doOnStart {
                flexBoxOL.smoothScrollToPosition(itemCount)
            }

            val animatorSet = AnimatorSet()
            animatorSet.play(oa1).before(oa2)
            animatorSet.play(oa2).before(oa3)
            animatorSet.play(oa3).with(oa4)
            animatorSet.duration = 300


            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(p0: Animator?) {}

                override fun onAnimationEnd(p0: Animator?) {setLoadingFalse()}

                override fun onAnimationCancel(p0: Animator?) {}

                override fun onAnimationStart(p0: Animator?) {}

            })
        }

        /**
         * Runs when each error animation ends, but acts only when the number of recorded wrong
         * pieces equals itemsInLoading. For example, with itemsInLoading 2 and wrong pieces
         * recorded at positions 5 and 6 of a seven-item list, the loop ignores the keys and
         * removes index 6 and then index 5.
         */
        internal fun setLoadingFalse() {
            // Once every wrong line has finished animating, drop them from the end of the list
            if (itemsToRemove.size == ScreenSizeUtility.itemsInLoading) {
                for (position in itemsToRemove.keys) {
                    wordsList.removeAt(wordsList.lastIndex)
                }
                // Resets the shared state, rebinds the shortened list, scrolls to its end and
                // hands control back to the navigator.
                itemsToRemove.clear()
                ScreenSizeUtility.isLoading = false
                ScreenSizeUtility.itemsInLoading = 0
                flexBoxOL.removeAllViews()
                notifyDataSetChanged()
                flexBoxOL.smoothScrollToPosition(itemCount)
                scramblingNavigator.errorAnimFinished()
            }

        }

        /**
         * START gets a left cap and a flat right side, END a flat left side and a right cap,
         * MIDDLE is flat on both sides and FULL has caps on both. Any other pos leaves the
         * previous backgrounds in place.
         */
        private fun setLAR(word: OrderedLine,left: Int,right: Int,flat: Int){
            when {
                word.pos == LinsPos.START -> {
                    itemView.leftIV.setBackgroundResource(left)
                    itemView.rightIV.setBackgroundResource(flat)
                }
                word.pos == LinsPos.END -> {
                    itemView.leftIV.setBackgroundResource(flat)
                    itemView.rightIV.setBackgroundResource(right)
                }
                word.pos == LinsPos.MIDDLE -> {
                    itemView.leftIV.setBackgroundResource(flat)
                    itemView.rightIV.setBackgroundResource(flat)
                }
                word.pos == LinsPos.FULL -> {
                    itemView.leftIV.setBackgroundResource(left)
                    itemView.rightIV.setBackgroundResource(right)
                }
            }
        }

    }


}
