/*
 * Puts a ListenNRepeatViewModel into the listenNRepeatViewModel field of a ListenNRepeatFragment.
 * The injector keeps the provider passed to create, and injectMembers takes one view model from it
 * and passes it to the static setter.
 */
package com.valnetro.ui.listen_n_repeat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenNRepeatFragment_MembersInjector
        implements MembersInjector<ListenNRepeatFragment> {
  private final Provider<ListenNRepeatViewModel> listenNRepeatViewModelProvider;

  public ListenNRepeatFragment_MembersInjector(Provider<ListenNRepeatViewModel> listenNRepeatViewModelProvider) {
    this.listenNRepeatViewModelProvider = listenNRepeatViewModelProvider;
  }

  public static MembersInjector<ListenNRepeatFragment> create(
          Provider<ListenNRepeatViewModel> listenNRepeatViewModelProvider) {
    return new ListenNRepeatFragment_MembersInjector(listenNRepeatViewModelProvider);
  }

  @Override
  public void injectMembers(ListenNRepeatFragment instance) {
    injectListenNRepeatViewModel(instance, listenNRepeatViewModelProvider.get());
  }

  public static void injectListenNRepeatViewModel(
          ListenNRepeatFragment instance, ListenNRepeatViewModel listenNRepeatViewModel) {
    // A direct field write, so the fragment's field must be reachable from this package, and a
    // later call replaces the earlier value.
    instance.listenNRepeatViewModel = listenNRepeatViewModel;
  }
}
