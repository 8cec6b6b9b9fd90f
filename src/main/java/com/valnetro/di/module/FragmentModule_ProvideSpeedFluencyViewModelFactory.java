/*
 * Builds a SpeedFluencyViewModel for the injector. Each get call takes one value from each of the
 * three providers (activity, data manager, schedulers) and passes them to
 * FragmentModule.provideSpeedFluencyViewModel. The factory stores only the module and the
 * providers, never a built view model.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideSpeedFluencyViewModelFactory implements Factory<SpeedFluencyViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideSpeedFluencyViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SpeedFluencyViewModel get() {
    // Reads all three providers before the module is called. An exception from any provider stops
    // the build before the module runs.
    return provideSpeedFluencyViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideSpeedFluencyViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideSpeedFluencyViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static SpeedFluencyViewModel provideSpeedFluencyViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException here, so callers can rely on a
    // non-null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedFluencyViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
