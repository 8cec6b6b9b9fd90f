/*
 * Hands out ProfileViewModel instances by gathering a BaseActivity, a DataManager and a
 * SchedulerProvider from their providers and passing them to
 * FragmentModule.provideProfileViewModel. The static provideProfileViewModel does the same work
 * from plain values, and both paths refuse a null result.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.profile.ProfileViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Saves the module and the three providers; no provider is called until get().
   */
  public FragmentModule_ProvideProfileViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // No instance is cached here. Every call asks the activity, data manager and scheduler
    // providers in that order and then calls the module again.
    return provideProfileViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideProfileViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideProfileViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static ProfileViewModel provideProfileViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null and
    // otherwise passes the view model through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
