/*
 * Dagger members injector that writes a DiaryViewModel taken from its provider straight into
 * DiaryFragment's diaryViewModel field, so this fragment gets its view model without a
 * ViewModelFactory.
 */
package com.valnetro.ui.diary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiaryFragment_MembersInjector implements MembersInjector<DiaryFragment> {
  private final Provider<DiaryViewModel> diaryViewModelProvider;

  public DiaryFragment_MembersInjector(Provider<DiaryViewModel> diaryViewModelProvider) {
    this.diaryViewModelProvider = diaryViewModelProvider;
  }

  public static MembersInjector<DiaryFragment> create(Provider<DiaryViewModel> diaryViewModelProvider) {
    return new DiaryFragment_MembersInjector(diaryViewModelProvider);
  }

  @Override
  public void injectMembers(DiaryFragment instance) {
    injectDiaryViewModel(instance, diaryViewModelProvider.get());
  }

  /**
   * Static, so a caller can set the field without an injector instance.
   */
  public static void injectDiaryViewModel(DiaryFragment instance, DiaryViewModel diaryViewModel) {
    instance.diaryViewModel = diaryViewModel;
  }
}
