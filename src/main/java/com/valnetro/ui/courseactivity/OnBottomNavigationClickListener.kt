package com.valnetro.ui.courseactivity

/**
 * Footer tap on the activity at the given position.
 */
interface OnBottomNavigationClickListener {
    /**
     * Position indexes CourseActivity.listdata, the same list the footer shows.
     */
    fun OnItemClick(position: Int)
}
