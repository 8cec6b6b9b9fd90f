package com.valnetro.ui.courseQuiz;

public interface CourseQuizNavigator {
    /**
     * Called after a quiz answer was accepted by the server, with that answer's question and
     * answer positions.
     */
    void updateAdapter(int question, int answer);
}
