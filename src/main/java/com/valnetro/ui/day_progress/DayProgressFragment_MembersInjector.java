/*
 * Fills DayProgressFragment's viewModelFactory field. create and the constructor store the
 * provider, and every injectMembers call draws a factory from it and hands it to the static
 * injectViewModelFactory, which a caller can also use with its own factory.
 */
package com.valnetro.ui.day_progress;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayProgressFragment_MembersInjector implements MembersInjector<DayProgressFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DayProgressFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DayProgressFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DayProgressFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DayProgressFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DayProgressFragment instance,
                                            ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it must not be private and a later call overwrites the earlier
    // factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
