/*
 * Feeds FragmentModule.provideDiaryViewModel. Each get() draws an activity, a data manager and a
 * scheduler provider from the stored providers and returns the module's DiaryViewModel after a
 * null check. The static provideDiaryViewModel is the route that takes plain values instead of
 * providers.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.diary.DiaryViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideDiaryViewModelFactory implements Factory<DiaryViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Keeps the module and the providers exactly as given; nothing is resolved at construction.
   */
  public FragmentModule_ProvideDiaryViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DiaryViewModel get() {
    // Nothing is cached between calls. Two calls share a view model only if the module method and
    // the providers make them do so.
    return provideDiaryViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideDiaryViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideDiaryViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static DiaryViewModel provideDiaryViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDiaryViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
