/*
 * Gives CreateQuestionFragment a ready CreateQuestionViewModel rather than a factory.
 * injectMembers takes one from the provider kept by create or the constructor, and
 * injectCreateQuestionViewModel writes it into the fragment's field.
 */
package com.valnetro.ui.create_question;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateQuestionFragment_MembersInjector implements MembersInjector<CreateQuestionFragment> {
  private final Provider<CreateQuestionViewModel> createQuestionViewModelProvider;

  public CreateQuestionFragment_MembersInjector(Provider<CreateQuestionViewModel> createQuestionViewModelProvider) {
    this.createQuestionViewModelProvider = createQuestionViewModelProvider;
  }

  public static MembersInjector<CreateQuestionFragment> create(Provider<CreateQuestionViewModel> createQuestionViewModelProvider) {
    return new CreateQuestionFragment_MembersInjector(createQuestionViewModelProvider);
  }

  @Override
  public void injectMembers(CreateQuestionFragment instance) {
    injectCreateQuestionViewModel(instance, createQuestionViewModelProvider.get());
  }

  public static void injectCreateQuestionViewModel(CreateQuestionFragment instance, CreateQuestionViewModel createQuestionViewModel) {
    // A direct field write, so the field cannot be private and each call replaces whatever view
    // model the fragment held.
    instance.createQuestionViewModel = createQuestionViewModel;
  }
}
