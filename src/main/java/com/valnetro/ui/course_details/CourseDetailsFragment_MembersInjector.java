/*
 * Fills CourseDetailsFragment's viewModelFactory field. create and the constructor keep the
 * provider, and each injectMembers call takes one factory from it and passes it to the static
 * injectViewModelFactory. That method can also be called with a factory directly.
 */
package com.valnetro.ui.course_details;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsFragment_MembersInjector implements MembersInjector<CourseDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CourseDetailsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CourseDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CourseDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CourseDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CourseDetailsFragment instance,
                                            ViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field must stay visible to this class and cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
