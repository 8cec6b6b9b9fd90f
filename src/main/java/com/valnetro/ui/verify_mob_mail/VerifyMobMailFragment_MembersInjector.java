/*
 * Fills a fragment's viewModelFactory field from a Dagger provider. The constructor or create
 * stores the provider. Each injectMembers call takes a factory from it and hands it to the static
 * injectViewModelFactory, which writes the field directly, so the field must be visible in this
 * package.
 */
package com.valnetro.ui.verify_mob_mail;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyMobMailFragment_MembersInjector implements MembersInjector<VerifyMobMailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VerifyMobMailFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerifyMobMailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VerifyMobMailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyMobMailFragment instance) {
    // get() runs on every injection, so whether fragments share one factory depends on how the
    // provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      VerifyMobMailFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
