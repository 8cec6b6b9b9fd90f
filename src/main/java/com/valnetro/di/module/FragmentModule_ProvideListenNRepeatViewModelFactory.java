/*
 * Creates ListenNRepeatViewModel objects for the graph. get() fetches an activity, a data manager
 * and a scheduler provider from the three providers and hands them, together with the
 * FragmentModule, to provideListenNRepeatViewModel. The static helper performs that same call and
 * null check for callers that already hold the three values.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideListenNRepeatViewModelFactory implements Factory<ListenNRepeatViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * A Provider yielding the SchedulerProvider, not the scheduler provider itself; it is read only
   * inside get().
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideListenNRepeatViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Only stores the references; calling create() produces an identical factory.
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ListenNRepeatViewModel get() {
    // Each call performs three fresh provider lookups and one module call. Whether instances
    // repeat depends on the scoping of the module method and the providers.
    return provideListenNRepeatViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideListenNRepeatViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideListenNRepeatViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static ListenNRepeatViewModel provideListenNRepeatViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideListenNRepeatViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
