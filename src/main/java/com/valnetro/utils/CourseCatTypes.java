/*
 * Holds string codes for course categories; "Free" and "MyC" contain lowercase letters, so
 * comparisons are case-sensitive.
 */
package com.valnetro.utils;

public class CourseCatTypes {

    public static final String FEATURED_COURCES = "FC";
    public static final String RECENT_ACTIVITY = "RA";
    public static final String FREE_COURCES = "Free";
    public static final String ALL_COURCES = "AC";
    public static final String UPCOMING_COURCES = "UC";
    public static final String MY_COURCES = "MyC";
}
