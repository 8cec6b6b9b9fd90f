/*
 * Assigns a LanguageViewModel from the held provider to the languageViewModel field of a
 * LanguageActivity. injectMembers does the lookup, while the static injectLanguageViewModel lets a
 * caller set a view model it already has.
 */
package com.valnetro.ui.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageActivity_MembersInjector
        implements MembersInjector<LanguageActivity> {
  private final Provider<LanguageViewModel> languageViewModelProvider;

  public LanguageActivity_MembersInjector(Provider<LanguageViewModel> languageViewModelProvider) {
    this.languageViewModelProvider = languageViewModelProvider;
  }

  public static MembersInjector<LanguageActivity> create(
      Provider<LanguageViewModel> languageViewModelProvider) {
    return new LanguageActivity_MembersInjector(languageViewModelProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    // The view model is obtained here, at injection time, rather than when the injector is
    // created.
    injectLanguageViewModel(instance, languageViewModelProvider.get());
  }

  public static void injectLanguageViewModel(
      LanguageActivity instance, LanguageViewModel languageViewModel) {
    instance.languageViewModel = languageViewModel;
  }
}
