/*
 * Writes a QuestionImageViewModel taken from its Dagger provider into a
 * QuestionFromImageFragment's field. injectMembers asks the provider once per injection and hands
 * the value to the static setter, which can also be called directly with any instance and value.
 */
package com.valnetro.ui.question_from_image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionFromImageFragment_MembersInjector implements MembersInjector<QuestionFromImageFragment> {
  private final Provider<QuestionImageViewModel> questionImageViewModelProvider;

  public QuestionFromImageFragment_MembersInjector(Provider<QuestionImageViewModel> questionImageViewModelProvider) {
    this.questionImageViewModelProvider = questionImageViewModelProvider;
  }

  public static MembersInjector<QuestionFromImageFragment> create(Provider<QuestionImageViewModel> questionImageViewModelProvider) {
    return new QuestionFromImageFragment_MembersInjector(questionImageViewModelProvider);
  }

  @Override
  public void injectMembers(QuestionFromImageFragment instance) {
    injectQuestionImageViewModel(instance, questionImageViewModelProvider.get());
  }

  public static void injectQuestionImageViewModel(QuestionFromImageFragment instance, QuestionImageViewModel questionImageViewModel) {
    // This is a plain field assignment, so the field must be visible from this package, and each
    // injection overwrites the earlier value.
    instance.questionImageViewModel = questionImageViewModel;
  }
}
