package com.valnetro.ui.home;

/**
 * Callbacks for home list interactions: opening a course, expanding a titled section, showing all
 * recent activity.
 */
public interface ItemClickListener {
    void onCourseClick(Integer id, String type);

    void clickOnSeeMore(String title);

    void viewAllecentActivity();
}
