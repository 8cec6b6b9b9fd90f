/*
 * Supplies a ReadPassageViewModel to the injector by taking a BaseActivity, a DataManager and a
 * SchedulerProvider from their providers and passing them to
 * FragmentModule.provideReadPassageViewModel. Nothing is cached here, so each get call reads all
 * three providers again and asks the module again.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.read_passage.ReadPassageViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideReadPassageViewModelFactory implements Factory<ReadPassageViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideReadPassageViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReadPassageViewModel get() {
    // The providers are read fresh on each call, in argument order. Whether the same activity or
    // data manager comes back depends on how those providers are bound.
    return provideReadPassageViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideReadPassageViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideReadPassageViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static ReadPassageViewModel provideReadPassageViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws a NullPointerException if the module method returns null, so get never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadPassageViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
