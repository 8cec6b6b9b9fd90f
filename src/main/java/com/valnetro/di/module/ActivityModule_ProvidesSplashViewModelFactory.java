/*
 * Lets a SplashViewModel be requested through Dagger's Factory interface by forwarding to
 * ActivityModule.providesSplashViewModel. The module and the providers for activity, data manager
 * and scheduler provider are set once at construction. Every get() reads each provider and passes
 * the values to the static providesSplashViewModel, which calls the module method and rejects a
 * null result. No result is stored, so instance reuse is up to the module method.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.splash.SplashViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesSplashViewModelFactory implements Factory<SplashViewModel> {
  private final ActivityModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvidesSplashViewModelFactory(ActivityModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Argument order matches the module method's parameters: activity, data manager, scheduler
    // provider.
    return providesSplashViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvidesSplashViewModelFactory create(ActivityModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvidesSplashViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Static form of the call for use without a factory object; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static SplashViewModel providesSplashViewModel(ActivityModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesSplashViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
