/*
 * Lets the view model report a successful submit with the submitted question's position.
 */
package com.valnetro.ui.create_question

interface CreateQuestionNavigator {
	fun apiSuccess(submittedPos: Int)
}
