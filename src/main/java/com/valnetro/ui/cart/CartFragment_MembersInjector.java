/*
 * Dagger members injector for CartFragment: it asks its Provider for a ViewModelFactory and writes
 * it straight into the fragment's viewModelFactory field.
 */
package com.valnetro.ui.cart;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CartFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CartFragment instance,
                                            ViewModelFactory viewModelFactory) {
    // Direct field write, so the fragment's viewModelFactory field must be visible to this package
    // and not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
