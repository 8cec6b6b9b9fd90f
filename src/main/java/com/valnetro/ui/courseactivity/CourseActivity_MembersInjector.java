/*
 * Gives CourseActivity its viewModelFactory. The provider kept by create or the constructor is
 * asked for a factory on every injectMembers call, and injectViewModelFactory writes it into the
 * field that getViewModel then uses.
 */
package com.valnetro.ui.courseactivity;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CourseActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CourseActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CourseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CourseActivity instance,
                                            ViewModelFactory viewModelFactory) {
    // The field is package-private in CourseActivity, which this class can write because it is in
    // the same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
