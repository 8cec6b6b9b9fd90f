/*
 * Supplies a FullCourseContainer with its view model factory after the container has been built.
 * The stored provider is asked in injectMembers, and the result goes through
 * injectViewModelFactory, which other code can also call directly with a factory it already holds.
 */
package com.valnetro.ui.full_course;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullCourseContainer_MembersInjector
        implements MembersInjector<FullCourseContainer> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FullCourseContainer_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FullCourseContainer> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FullCourseContainer_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FullCourseContainer instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      FullCourseContainer instance, ViewModelFactory viewModelFactory) {
    // A plain field write with no check, so a null factory is stored as it is and a second call
    // replaces the first value.
    instance.viewModelFactory = viewModelFactory;
  }
}
