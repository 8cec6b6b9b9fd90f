/*
 * String tags for where a piece sits within its line.
 */
package com.valnetro.ui.Scrambling

object LinsPos {
    val START = "START"
    val MIDDLE = "MIDDLE"
    val END = "END"
    val FULL = "FULL"
}
