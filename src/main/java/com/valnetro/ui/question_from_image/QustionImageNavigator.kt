/*
 * Lets the view model hand an uploaded answer's URL back.
 */
package com.valnetro.ui.question_from_image

interface QustionImageNavigator {

    fun updateUrl(url: String, pos: Int)
}
