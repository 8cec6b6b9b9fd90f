/*
 * Injects a TranslationViewModel into a TranslationFragment through Dagger's MembersInjector
 * contract. create wraps the supplied Provider, and injectMembers takes one instance from it and
 * passes it to the static setter, which writes the fragment's field directly.
 */
package com.valnetro.ui.translation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslationFragment_MembersInjector implements MembersInjector<TranslationFragment> {
  private final Provider<TranslationViewModel> translationViewModelProvider;

  public TranslationFragment_MembersInjector(
      Provider<TranslationViewModel> translationViewModelProvider) {
    this.translationViewModelProvider = translationViewModelProvider;
  }

  public static MembersInjector<TranslationFragment> create(
      Provider<TranslationViewModel> translationViewModelProvider) {
    return new TranslationFragment_MembersInjector(translationViewModelProvider);
  }

  @Override
  public void injectMembers(TranslationFragment instance) {
    // get() runs on every injection, so whether fragments share one view model depends on the
    // Provider's scope.
    injectTranslationViewModel(instance, translationViewModelProvider.get());
  }

  public static void injectTranslationViewModel(TranslationFragment instance,
      TranslationViewModel translationViewModel) {
    instance.translationViewModel = translationViewModel;
  }
}
