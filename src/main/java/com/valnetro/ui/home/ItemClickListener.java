/*
 * Callbacks for item taps: a course with its id and name, a see-more by course type, and
 * viewAllecentActivity.
 */
package com.valnetro.ui.home;

public interface ItemClickListener {
    void onCourseClick(Integer courseId, String courseName);

    void clickOnSeeMore(String courseType);

    void viewAllecentActivity();
}
