/*
 * Fills an ApplyCuponFragment's viewModelFactory field. The injector holds only the Provider
 * passed to create or the constructor. injectMembers takes one factory from it per call and
 * delegates the assignment to the static injectViewModelFactory, which also works alone with a
 * factory at hand.
 */
package com.valnetro.ui.apply_cupon;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyCuponFragment_MembersInjector implements MembersInjector<ApplyCuponFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ApplyCuponFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ApplyCuponFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ApplyCuponFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ApplyCuponFragment instance) {
    // The provider is asked again for every instance, and the injector caches nothing.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ApplyCuponFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
