/*
 * Dagger members injector for OTPVerificationFragment: create wraps a ViewModelFactory provider,
 * and injectMembers hands one factory from it to the static injectViewModelFactory, which writes
 * the fragment's field.
 */
package com.valnetro.ui.otp_verification;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OTPVerificationFragment_MembersInjector implements MembersInjector<OTPVerificationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OTPVerificationFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OTPVerificationFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OTPVerificationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OTPVerificationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OTPVerificationFragment instance,
                                            ViewModelFactory viewModelFactory) {
    // A plain field write, so a component that already holds a factory can call this without
    // building an injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
