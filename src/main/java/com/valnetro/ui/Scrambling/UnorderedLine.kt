/*
 * Holds one fragment's text and whether it has already been placed.
 */
package com.valnetro.ui.Scrambling

data class UnorderedLine(
    val line: String,
    var ordered: Boolean = false
)
