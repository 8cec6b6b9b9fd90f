/*
 * Injects a ViewModelFactory into an UpdatePasswordFragment through Dagger's MembersInjector
 * contract. create wraps the supplied Provider, and injectMembers passes one instance from it to
 * the static setter, which assigns the fragment's field.
 */
package com.valnetro.ui.update_password;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordFragment_MembersInjector implements MembersInjector<UpdatePasswordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UpdatePasswordFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UpdatePasswordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UpdatePasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordFragment instance) {
    // get() runs on each injection, so sharing the factory between fragments follows the
    // Provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UpdatePasswordFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it has to stay visible to this package rather than
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
