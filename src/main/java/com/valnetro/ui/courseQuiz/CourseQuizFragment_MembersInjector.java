/*
 * Dagger members injector that fills the fragment's injected view model field. injectMembers takes
 * a value from the provider each time it runs. The static method sets the field directly on a
 * given instance.
 */
package com.valnetro.ui.courseQuiz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseQuizFragment_MembersInjector implements MembersInjector<CourseQuizFragment> {
  private final Provider<CourseQuizViewModel> courseQuizViewModelProvider;

  public CourseQuizFragment_MembersInjector(
      Provider<CourseQuizViewModel> courseQuizViewModelProvider) {
    this.courseQuizViewModelProvider = courseQuizViewModelProvider;
  }

  public static MembersInjector<CourseQuizFragment> create(
      Provider<CourseQuizViewModel> courseQuizViewModelProvider) {
    return new CourseQuizFragment_MembersInjector(courseQuizViewModelProvider);
  }

  @Override
  public void injectMembers(CourseQuizFragment instance) {
    // Whether each fragment gets its own view model or a shared one depends on the provider's
    // scope.
    injectCourseQuizViewModel(instance, courseQuizViewModelProvider.get());
  }

  public static void injectCourseQuizViewModel(CourseQuizFragment instance,
      CourseQuizViewModel courseQuizViewModel) {
    instance.courseQuizViewModel = courseQuizViewModel;
  }
}
