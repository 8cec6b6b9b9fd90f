/*
 * Injects a ViewModelFactory into a RecentActivityFragment through Dagger's MembersInjector
 * contract. create wraps the Provider, and injectMembers passes one instance from it to the static
 * setter.
 */
package com.valnetro.ui.recent_activities;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentActivityFragment_MembersInjector implements MembersInjector<RecentActivityFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RecentActivityFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecentActivityFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RecentActivityFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecentActivityFragment instance) {
    // A fresh get() is made for each fragment injected, and the Provider's scoping decides whether
    // the factory is shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecentActivityFragment instance, ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it has to stay visible to this package rather than
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
