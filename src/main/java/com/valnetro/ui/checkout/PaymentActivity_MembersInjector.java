/*
 * Dagger members injector for PaymentActivity: injectMembers asks the Provider for a
 * ViewModelFactory and stores it in the activity's viewModelFactory field.
 */
package com.valnetro.ui.checkout;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaymentActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PaymentActivity instance,
                                            ViewModelFactory viewModelFactory) {
    // Assigns the field directly, so PaymentActivity's viewModelFactory must not be private and
    // stays null until injection runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
