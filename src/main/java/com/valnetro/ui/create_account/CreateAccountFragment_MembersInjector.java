/*
 * Fills CreateAccountFragment's viewModelFactory field. The provider kept by create or the
 * constructor is asked for one factory per injectMembers call, and the static
 * injectViewModelFactory stores it; that method also accepts a factory given directly.
 */
package com.valnetro.ui.create_account;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreateAccountFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreateAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateAccountFragment instance,
                                            ViewModelFactory viewModelFactory) {
    // A direct field write, so the field must be visible here and each call replaces the previous
    // factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
