/*
 * Holds whether one page-indicator dot is selected; the flag is mutable.
 */
package com.valnetro.ui.home.featured

data class DotClass(
    var isSelected: Boolean = false
)
