/*
 * Yields HomeViewModel instances by looking up a BaseActivity, a DataManager and a
 * SchedulerProvider through their providers and passing them to
 * FragmentModule.provideHomeViewModel. Both get() and the static helper end in the same null
 * check, so a null from the module never escapes this class.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.home.HomeViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Wraps the SchedulerProvider in a Provider, so the lookup happens on each get() rather than
   * once here.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideHomeViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolves the activity first, then the data manager, then the scheduler provider, following
    // left-to-right argument evaluation. No result is kept for later calls.
    return provideHomeViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideHomeViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideHomeViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static HomeViewModel provideHomeViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws NullPointerException if the module's provideHomeViewModel returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
