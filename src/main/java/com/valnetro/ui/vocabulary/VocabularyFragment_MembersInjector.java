/*
 * Fills a fragment's vocabularyViewModel field from a Dagger provider. injectMembers asks the
 * stored provider for a view model on each call and passes it to the static
 * injectVocabularyViewModel, which can also be called alone with a ready value.
 */
package com.valnetro.ui.vocabulary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VocabularyFragment_MembersInjector implements MembersInjector<VocabularyFragment> {
  private final Provider<VocabularyViewModel> vocabularyViewModelProvider;

  public VocabularyFragment_MembersInjector(
      Provider<VocabularyViewModel> vocabularyViewModelProvider) {
    this.vocabularyViewModelProvider = vocabularyViewModelProvider;
  }

  public static MembersInjector<VocabularyFragment> create(
      Provider<VocabularyViewModel> vocabularyViewModelProvider) {
    return new VocabularyFragment_MembersInjector(vocabularyViewModelProvider);
  }

  @Override
  public void injectMembers(VocabularyFragment instance) {
    injectVocabularyViewModel(instance, vocabularyViewModelProvider.get());
  }

  public static void injectVocabularyViewModel(
      VocabularyFragment instance, VocabularyViewModel vocabularyViewModel) {
    // A plain assignment, so the field must be visible in this package and any value, null
    // included, is stored as given.
    instance.vocabularyViewModel = vocabularyViewModel;
  }
}
