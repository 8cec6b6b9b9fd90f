/*
 * Empty callback interface for the view model, which the fragment implements and registers in
 * setNavigator.
 */
package com.valnetro.ui.courseVedio;

public interface CourseVedioFragmentNavigator {
}
