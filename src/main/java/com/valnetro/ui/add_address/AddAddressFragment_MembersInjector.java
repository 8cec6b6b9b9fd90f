/*
 * Fills an AddAddressFragment's viewModelFactory field. The injector keeps only the Provider given
 * to create or the constructor. injectMembers draws one factory from it and hands the assignment
 * to the static injectViewModelFactory, which can be used on its own when a factory is ready.
 */
package com.valnetro.ui.add_address;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressFragment_MembersInjector implements MembersInjector<AddAddressFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AddAddressFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddAddressFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AddAddressFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddAddressFragment instance) {
    // A new get() runs for each fragment injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddAddressFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
