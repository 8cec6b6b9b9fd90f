/*
 * Builds QuestionImageViewModel instances on request. An activity, a data manager and a scheduler
 * provider are pulled from the stored providers and given to
 * FragmentModule.provideQuestionImageViewModel. The static helper runs that module call and its
 * null check directly, so it needs no factory object or providers.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.question_from_image.QuestionImageViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideQuestionImageViewModelFactory implements Factory<QuestionImageViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Holds a Provider of the SchedulerProvider; the scheduler provider is obtained only when get()
   * runs.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideQuestionImageViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public QuestionImageViewModel get() {
    // Every call repeats the three provider lookups, activity first and scheduler provider last,
    // then calls the module once. The factory keeps nothing from earlier calls.
    return provideQuestionImageViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideQuestionImageViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideQuestionImageViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static QuestionImageViewModel provideQuestionImageViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If provideQuestionImageViewModel returns null, this throws NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionImageViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
