/*
 * A displayed piece: its text, id, position tag and correctness.
 */
package com.valnetro.ui.Scrambling

data class OrderedLine(
    val line: String,
    var id: String,
    var pos: String,
    var status: Boolean = true
)
