/*
 * Dagger members injector for PaymentStatusFragment. Its only job is to fill the fragment's
 * viewModelFactory field with a factory taken from the provider given to create or the
 * constructor.
 */
package com.valnetro.ui.payment_status;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentStatusFragment_MembersInjector implements MembersInjector<PaymentStatusFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaymentStatusFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentStatusFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaymentStatusFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentStatusFragment instance) {
    // The provider is read at injection time, not when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PaymentStatusFragment instance,
                                            ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
