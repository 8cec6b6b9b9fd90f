/*
 * Callback that reports the view and index of a tapped quiz position.
 */
package com.valnetro.ui.courseQuiz;

import android.view.View;

public interface OnQuizItemSelected {
    public void onQuizItemSelected(View view, int Position);
}
