/*
 * Callback for a tap on a line, given its text and position.
 */
package com.valnetro.ui.Scrambling

interface ClickListerner {
    fun onClick(line: String, position: Int)
}
