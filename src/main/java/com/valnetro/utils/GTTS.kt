/*
 * Fixed pitch, speaking rate and audio encoding values as compile-time constants.
 */
package com.valnetro.utils

object GTTS {
    const val PITCH = 0
    const val SPEAKING_RATE = 1
    const val AUDIO_ENCODING = "mp3"

}
