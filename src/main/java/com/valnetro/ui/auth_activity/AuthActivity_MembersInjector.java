/*
 * Sets an AuthActivity's viewModelFactory field. create wraps a Provider in a new injector.
 * injectMembers pulls a factory from it and passes that to the static injectViewModelFactory,
 * which callers holding a factory can use directly.
 */
package com.valnetro.ui.auth_activity;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AuthActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AuthActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // One get() happens per injected activity, with no caching here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AuthActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
