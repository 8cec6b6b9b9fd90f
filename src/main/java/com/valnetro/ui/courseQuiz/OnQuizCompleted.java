/*
 * Callback that asks the host to move past a finished quiz.
 */
package com.valnetro.ui.courseQuiz;

public interface OnQuizCompleted {
    public void goNext();
}
