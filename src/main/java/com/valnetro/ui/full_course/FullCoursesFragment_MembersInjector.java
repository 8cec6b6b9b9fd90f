/*
 * Injects the view model factory into a FullCoursesFragment. create builds the injector around a
 * provider, and each injectMembers call fetches a factory and writes it to the fragment's field.
 */
package com.valnetro.ui.full_course;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullCoursesFragment_MembersInjector
        implements MembersInjector<FullCoursesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FullCoursesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FullCoursesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FullCoursesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FullCoursesFragment instance) {
    // The factory is looked up on every call rather than once when the injector is built, so two
    // fragments injected in turn each get the provider's current answer.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      FullCoursesFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
