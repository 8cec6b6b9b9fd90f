/*
 * Injects a ReadPassageViewModel into a ReadPassageFragment through Dagger's MembersInjector
 * contract. create wraps the supplied Provider, and injectMembers takes one instance from it and
 * passes it to the static setter, which writes the fragment's field directly.
 */
package com.valnetro.ui.read_passage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadPassageFragment_MembersInjector implements MembersInjector<ReadPassageFragment> {
  private final Provider<ReadPassageViewModel> readPassageViewModelProvider;

  public ReadPassageFragment_MembersInjector(
      Provider<ReadPassageViewModel> readPassageViewModelProvider) {
    this.readPassageViewModelProvider = readPassageViewModelProvider;
  }

  public static MembersInjector<ReadPassageFragment> create(
      Provider<ReadPassageViewModel> readPassageViewModelProvider) {
    return new ReadPassageFragment_MembersInjector(readPassageViewModelProvider);
  }

  @Override
  public void injectMembers(ReadPassageFragment instance) {
    // get() is called on every injection, so whether fragments share one view model depends on how
    // the Provider is scoped.
    injectReadPassageViewModel(instance, readPassageViewModelProvider.get());
  }

  public static void injectReadPassageViewModel(ReadPassageFragment instance,
      ReadPassageViewModel readPassageViewModel) {
    instance.readPassageViewModel = readPassageViewModel;
  }
}
