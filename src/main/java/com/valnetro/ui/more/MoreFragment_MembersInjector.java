/*
 * Sets the viewModelFactory field of a MoreFragment from a provider that is stored at construction
 * and resolved on every injectMembers call.
 */
package com.valnetro.ui.more;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector
        implements MembersInjector<MoreFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MoreFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface, so callers do not depend on the
   * concrete class.
   */
  public static MembersInjector<MoreFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MoreFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MoreFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
