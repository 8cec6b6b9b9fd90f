/*
 * Binds a list of Chat messages into a RecyclerView as a two-sided conversation. The sender of the
 * item at position 0 is shown on the left and every other sender on the right. Each distinct
 * sender is recorded in peopleList in the order rows are bound, and that index picks one of three
 * bubble backgrounds. onBindViewHolder fills every row through bindView and then gives the final
 * row extra handling: it is revealed at once, animated in through startAnim, or passed to
 * bindOnGame when a game has started and the row belongs to the player. playerName is assigned
 * only by startGame, and it is read only on the game branch.
 */
package com.valnetro.ui.conversation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnStart
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.model.Chat
import com.valnetro.ui.base.ClickListerner
import com.valnetro.ui.customWidjets.AnimateTextView
import com.valnetro.ui.customWidjets.BlinkingImageView
import com.valnetro.utils.toPx

import de.hdodenhof.circleimageview.CircleImageView

class ChatListAdapter(private val context: Context, val animListerner: AnimationListerner, private val chatRV: RecyclerView, private val clickListerner: ClickListerner) : RecyclerView.Adapter<ChatListAdapter.MyViewHolder>() {
   private val inflater = LayoutInflater.from(context)
   var chatList: MutableList<Chat> = ArrayList()
   /**
    * When true, the final row is animated or handed to bindOnGame, and setListContent scrolls to
    * the end; when false, the final row is simply made visible.
    */
   private var enableSLF = false
   /**
    * Holds the sender name of position 0, set each time that row binds; bindView and startAnim
    * compare every row's sender against it to choose the left or right side.
    */
   internal var starter = ""
   /**
    * Only the keys are read here: a row whose position is a key shows its play button.
    */
   var uriMap:HashMap<Int,String> = HashMap()
   /**
    * Holds distinct sender names in first-bind order; nothing in this adapter clears it, so the
    * colours persist across clear and setListContent.
    */
   var peopleList:ArrayList<String> = ArrayList()
   var gameStarted = false
   private lateinit var playerName: String


   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
      view = inflater.inflate(com.valnetro.R.layout.chat_item, parent, false)
      return MyViewHolder(view)
   }

   /**
    * Position of the first row bound with a non-empty conversationMeanig, or -1 while none has
    * been bound; it is set once and never reset here.
    */
   var firstInfoPos = -1

   override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
      val chat = chatList[position]

      // The first such row to be bound wins, for example row 2 if rows 0 and 1 have no meaning.
      // Only that row shows the meaning label text; other rows show just the info icon.
      if(firstInfoPos == -1 && (!chat.conversationMeanig.isNullOrEmpty())){
         firstInfoPos = position
      }
      if (!peopleList.contains(chat.personName)) {
         peopleList.add(chat.personName)
      }
      // Runs before bindView, so row 0 always compares equal to starter and lands on the left.
      if (position == 0) {
         starter = chat.personName
      }
      holder.bindView(chat, position)
      // bindView has just hidden this row's message and shown its speaker icon; this branch
      // decides how the message becomes visible again.
      if (position == itemCount - 1) {
         if (!enableSLF) {
            if (chat.personName == starter) {
               holder.itemView.findViewById<AnimateTextView>(R.id.lMessage).visibility = View.VISIBLE
               holder.itemView.findViewById<BlinkingImageView>(R.id.lSpeaker).visibility = View.GONE
            } else {
               holder.itemView.findViewById<AnimateTextView>(R.id.rMessage).visibility = View.VISIBLE
               holder.itemView.findViewById<BlinkingImageView>(R.id.rSpeaker).visibility = View.GONE
            }
         } else {
            if (gameStarted) {
               if (playerName == chat.personName) {
                  holder.bindOnGame(chat, position)
               } else {
                  holder.startAnim(chat, position)
               }
            } else {
               holder.startAnim(chat, position)
            }
         }
      }
   }

   override fun getItemCount(): Int {
      return chatList.size
   }

   /**
    * Rebinds only the final row, which reruns the last-row branch of onBindViewHolder, including
    * any animation.
    */
   fun updateLastItem() {
      if (itemCount > 0) {
         notifyItemChanged(itemCount - 1)
      }
   }

   /**
    * Keeps the caller's list object itself rather than a copy, so clear() later empties that same
    * list.
    */
   fun setListContent(listItems: MutableList<Chat>) {
      chatList = listItems
      notifyDataSetChanged()
      if (listItems.isNotEmpty() && enableSLF) {
         chatRV.smoothScrollToPosition(listItems.size - 1)
      }
   }

   fun clear() {
      chatList.clear()
      notifyDataSetChanged()
   }

   fun enableScrollToL(value: Boolean) {
      enableSLF = value
   }

   /**
    * Must run before any bind with gameStarted true, because that bind reads the lateinit
    * playerName.
    */
   fun startGame(value: Boolean, playerName: String) {
      gameStarted = value
      this.playerName = playerName
   }

   /**
    * When this is null, taps on the info labels do nothing.
    */
   private var infoListerner: ClickListerner? = null

   fun setInfoClickListerner(infoListerner: ClickListerner) {
      this.infoListerner = infoListerner
   }

   /**
    * Holds only the most recently inflated row view.
    */
   private lateinit var view: View

   inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      private val leftContainer: ConstraintLayout
      private val rightContainer: ConstraintLayout

      private val lCircle: CircleImageView
      private val lName: TextView
      internal val lMessage: AnimateTextView
      private val rCircle: CircleImageView
      private val rName: TextView
      internal val rMessage: AnimateTextView
      private val lSpeaker: BlinkingImageView
      private val rSpeaker: BlinkingImageView
      private val lPlay: BlinkingImageView
      private val rPlay: BlinkingImageView
      private val textBoxRight: LinearLayout
      private val textBoxLeft: LinearLayout
      private val lInfo: TextView
      private val rInfo: TextView

      /**
       * Both are recreated on every startAnim call, so each call builds fresh animators for the
       * current row.
       */
      private lateinit var fadeIn: ObjectAnimator
      private lateinit var slide: ObjectAnimator


      init {
         leftContainer = itemView.findViewById(com.valnetro.R.id.leftContainer)
         rightContainer = itemView.findViewById(com.valnetro.R.id.rightContainer)

         lCircle = itemView.findViewById(com.valnetro.R.id.lCircle)
         lName = itemView.findViewById(com.valnetro.R.id.lName)
         lMessage = itemView.findViewById(com.valnetro.R.id.lMessage)

         rCircle = itemView.findViewById(com.valnetro.R.id.rCircle)
         rName = itemView.findViewById(com.valnetro.R.id.rName)
         rMessage = itemView.findViewById(com.valnetro.R.id.rMessage)

         lSpeaker = itemView.findViewById(com.valnetro.R.id.lSpeaker)
         rSpeaker = itemView.findViewById(com.valnetro.R.id.rSpeaker)
         lPlay = itemView.findViewById(com.valnetro.R.id.lPlay)
         rPlay = itemView.findViewById(com.valnetro.R.id.rPlay)

         textBoxRight = itemView.findViewById(com.valnetro.R.id.textBoxRight)
         textBoxLeft = itemView.findViewById(com.valnetro.R.id.textBoxLeft)

         lInfo = itemView.findViewById(com.valnetro.R.id.lInfoTV)
         rInfo = itemView.findViewById(com.valnetro.R.id.rInfoTV)
      }

      /**
       * Click listeners capture the position given at bind time, and they are replaced each time
       * the holder is rebound.
       */
      fun bindView(listItems: Chat, position: Int) {



         lInfo.setOnClickListener {
            infoListerner?.onClick(position)
         }
         rInfo.setOnClickListener {
            infoListerner?.onClick(position)
         }
         if (listItems.personName == starter) {
            // Index 0 uses chat_drawable_one, 1 uses chat_drawable_two, and any later index, or -1
            // if the name is absent, uses chat_drawable_three.
            when (peopleList.indexOf(listItems.personName)) {
               0 -> textBoxLeft.background = context.getDrawable(com.valnetro.R.drawable.chat_drawable_one)
               1 -> textBoxLeft.background = context.getDrawable(com.valnetro.R.drawable.chat_drawable_two)
               else -> textBoxLeft.background = context.getDrawable(com.valnetro.R.drawable.chat_drawable_three)
            }
            leftContainer.visibility = View.VISIBLE
            rightContainer.visibility = View.GONE
            Glide.with(context).load(listItems.personImage).into(lCircle)
            lName.text = listItems.personName
            // INVISIBLE keeps the message's layout space while it is hidden, so the later reveal
            // does not shift the bubble.
            if (position == itemCount - 1) {
               lMessage.visibility = View.INVISIBLE
               lSpeaker.visibility = View.VISIBLE
            } else {
               lMessage.visibility = View.VISIBLE
               lSpeaker.visibility = View.GONE
            }
            lMessage.text = listItems.conversation
            if(listItems.conversationMeanig.isNullOrEmpty()){
               lInfo.text = ""
               lInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }else{
               lInfo.text = if(firstInfoPos == position) context.getString(R.string.meaning) else ""
               // On the left bubble the info icon sits at the end of the label, while the right
               // bubble puts it at the start.
               lInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_outline_grey_18dp, 0)
            }
            if (!uriMap.containsKey(position)) {
               lPlay.visibility = View.GONE
            } else {
               lPlay.visibility = View.VISIBLE
            }
            lPlay.setOnClickListener {
               clickListerner.onClick(position,lPlay)
            }
         } else {
            leftContainer.visibility = View.GONE
            rightContainer.visibility = View.VISIBLE
            when (peopleList.indexOf(listItems.personName)) {
               0 -> textBoxRight.background = context.getDrawable(com.valnetro.R.drawable.chat_drawable_one)
               1 -> textBoxRight.background = context.getDrawable(com.valnetro.R.drawable.chat_drawable_two)
               else -> textBoxRight.background = context.getDrawable(com.valnetro.R.drawable.chat_drawable_three)
            }
            Glide.with(context).load(listItems.personImage).into(rCircle)
            rName.text = listItems.personName
            if (position == itemCount - 1) {
               rMessage.visibility = View.INVISIBLE
               rSpeaker.visibility = View.VISIBLE
            } else {
               rMessage.visibility = View.VISIBLE
               rSpeaker.visibility = View.GONE
            }
            rMessage.text = listItems.conversation
            if(listItems.conversationMeanig.isNullOrEmpty()){
               rInfo.text = ""
               rInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }else{
               rInfo.text = if(firstInfoPos == position) context.getString(R.string.meaning) else ""
               rInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_outline_grey_18dp, 0, 0, 0)
            }
            // The play button is shown exactly when uriMap has this position as a key; tapping it
            // reports the position and the button to clickListerner.
            if (!uriMap.containsKey(position)) {
               rPlay.visibility = View.GONE
            } else {
               rPlay.visibility = View.VISIBLE
            }
            rPlay.setOnClickListener {
               clickListerner.onClick(position,rPlay)
            }
         }
      }

      /**
       * Slides the avatar into place and then fades the message from 0.3 to full alpha. The left
       * avatar starts 150 px to the left; the right one starts at its right edge plus 150.toPx.
       */
      fun startAnim(listItems: Chat, position: Int) {
         if(starter == listItems.personName) {
            fadeIn = ObjectAnimator.ofFloat(lMessage, "alpha", 0.3f, 1f)
            slide = ObjectAnimator.ofFloat(lCircle, "translationX", -150f, 0f)
            // doOnStart on fadeIn fires only once the slide has finished, so the message becomes
            // visible and the listener is told at that moment rather than at set start.
            fadeIn.doOnStart {
               animListerner.onAnimationStart(listItems, itemView, starter, position)
               lMessage.visibility = View.VISIBLE
            }
         }else{
            fadeIn = ObjectAnimator.ofFloat(rMessage, "alpha", 0.3f, 1f)
            slide = ObjectAnimator.ofFloat(rCircle, "translationX", rCircle.right.toFloat() + 150.toPx, 0f)
            fadeIn.doOnStart {
               animListerner.onAnimationStart(listItems, itemView, starter, position)
               rMessage.visibility = View.VISIBLE
            }
         }
         val animatorSet = AnimatorSet()
         // playSequentially runs slide, then fadeIn, and setting duration on the set applies 400
         // ms to each, about 800 ms in total.
         animatorSet.playSequentially(slide, fadeIn)
         animatorSet.duration = 400
         animatorSet.start()
         animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Reported once the whole sequence has ended; the other callbacks are left empty.
            override fun onAnimationEnd(animation: Animator) {
                  animListerner.onAnimationFinished(listItems, itemView,starter)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
         })
      }

      /**
       * startRecord is called before the position check, so it fires even for a row that is not
       * last; from onBindViewHolder this method is only reached for the final row.
       */
      fun bindOnGame(listItems:Chat,position: Int){
         animListerner.startRecord(listItems,position)
         // Only the final row had its message hidden by bindView, so only that row needs it
         // restored here.
         if (position != itemCount - 1) return
         if (listItems.personName == starter) {
            lMessage.visibility = View.VISIBLE
            lSpeaker.visibility = View.GONE
         } else {
            rMessage.visibility = View.VISIBLE
            rSpeaker.visibility = View.GONE
         }
      }
   }
}
