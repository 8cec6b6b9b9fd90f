/*
 * Makes an image blink by fading its alpha from 1 to 0 and back with one AlphaAnimation built at
 * construction. startBlink runs that animation and stopBlink removes it.
 */
package com.valnetro.ui.customWidjets

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class BlinkingImageView : AppCompatImageView {


    // Getter renamed so it does not clash with View.getAnimation()
    @get:JvmName("getAnimation_2")
    val animation: AlphaAnimation

    init {
        // Each pass lasts 1000 ms, and REVERSE alternates fade-out and fade-in, so one full blink
        // takes 2000 ms and repeats until it is cleared.
        animation = AlphaAnimation(1f, 0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun startBlink() {
        startAnimation(animation)
    }

    fun stopBlink() {
        // clearAnimation removes any animation currently set on the view, not only the blink.
        clearAnimation()
    }
}
