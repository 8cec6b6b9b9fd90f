/*
 * Dagger members injector for CourseFragment: it holds a provider of ViewModelFactory and, on each
 * injection, takes one factory from it and writes it into the fragment's viewModelFactory field.
 */
package com.valnetro.ui.dayactivities;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CourseFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CourseFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever instance
    // that binding yields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CourseFragment instance,
                                            ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
