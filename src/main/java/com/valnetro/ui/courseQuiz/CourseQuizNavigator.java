package com.valnetro.ui.courseQuiz;

public interface CourseQuizNavigator {
    /**
     * Called after a quiz answer was accepted by the server.
     */
    void updateAdapter();
}
