/*
 * Callback the view model uses to report a successful passage submission.
 */
package com.valnetro.ui.read_passage

interface ReadPassageNavigator {
    fun apiSuccess(submittedPos: Int)
}
