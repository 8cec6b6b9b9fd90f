/*
 * animateText clears the text and schedules characterAdder, which shows one more character and
 * reposts itself until the whole text shows. stopAnim cancels the next step and leaves the text as
 * far as it got.
 */
package com.valnetro.ui.customWidjets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Types its text out one character per delay, like a typewriter.
 */
class AnimateTextView : AppCompatTextView {
    private var mText: CharSequence = ""
    private var mIndex = 0
    private var mDelay: Long = 150
    private val mHandler = Handler(Looper.getMainLooper())
    private val characterAdder: Runnable = object : Runnable {
        override fun run() {
            if (mIndex < mText.length) {
                // Example with "Hi" and 150 ms: "H" after 150 ms, "Hi" after 300 ms, then no
                // repost.
                text = mText.subSequence(0, ++mIndex)
                mHandler.postDelayed(this, mDelay)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun animateText(text: CharSequence) {
        mText = text
        mIndex = 0
        setText("")
        // Cancels any running chain first, so a restart does not run two chains that add
        // characters twice as fast.
        mHandler.removeCallbacks(characterAdder)
        mHandler.postDelayed(characterAdder, mDelay)
    }

    fun setCharacterDelay(millis: Long) {
        mDelay = millis
    }

    fun stopAnim() {
        mHandler.removeCallbacks(characterAdder)
    }
}
