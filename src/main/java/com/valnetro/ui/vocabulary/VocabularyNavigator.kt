/*
 * Lets the vocabulary view model report a successful submission by word position.
 */
package com.valnetro.ui.vocabulary

interface VocabularyNavigator {
    fun apiSuccess(submittedPos: Int)
}
