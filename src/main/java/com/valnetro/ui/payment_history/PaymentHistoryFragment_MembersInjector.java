/*
 * Dagger members injector for PaymentHistoryFragment: it keeps a ViewModelFactory provider and,
 * when injecting, passes the provider's value to injectViewModelFactory, which sets the fragment's
 * viewModelFactory field.
 */
package com.valnetro.ui.payment_history;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentHistoryFragment_MembersInjector implements MembersInjector<PaymentHistoryFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaymentHistoryFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentHistoryFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaymentHistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentHistoryFragment instance) {
    // One provider lookup per injected instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PaymentHistoryFragment instance,
                                            ViewModelFactory viewModelFactory) {
    // Direct assignment, so the field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
