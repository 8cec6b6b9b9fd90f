/*
 * Supplies FragmentScrambling's view model: injectMembers takes one instance from the provider on
 * each call and writes it straight into the package-visible scramblingViewModel field. The
 * constructor and create only keep the provider, so nothing is fetched until injectMembers runs.
 */
package com.valnetro.ui.Scrambling;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentScrambling_MembersInjector implements MembersInjector<FragmentScrambling> {
  private final Provider<ScramblingViewModel> scramblingViewModelProvider;

  public FragmentScrambling_MembersInjector(Provider<ScramblingViewModel> scramblingViewModelProvider) {
    this.scramblingViewModelProvider = scramblingViewModelProvider;
  }

  public static MembersInjector<FragmentScrambling> create(
      Provider<ScramblingViewModel> scramblingViewModelProvider) {
    return new FragmentScrambling_MembersInjector(scramblingViewModelProvider);
  }

  @Override
  public void injectMembers(FragmentScrambling instance) {
    injectScramblingViewModel(instance, scramblingViewModelProvider.get());
  }

  /**
   * Static, so the field can also be set with a view model the caller already holds, without a
   * provider.
   */
  public static void injectScramblingViewModel(FragmentScrambling instance,
      ScramblingViewModel scramblingViewModel) {
    instance.scramblingViewModel = scramblingViewModel;
  }
}
