/*
 * Lets a ViewModelFactory be requested through Dagger's Factory interface by forwarding to
 * ActivityModule.provideViewModelFactory. The constructor or create() stores the module and three
 * providers. Each get() reads one value from every provider and passes them to the static
 * provideViewModelFactory, which calls the module method and rejects a null result. Nothing is
 * cached here, so how many ViewModelFactory instances exist depends on the module method and on
 * how callers hold this factory.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.ViewModelFactory;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final ActivityModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideViewModelFactoryFactory(ActivityModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ViewModelFactory get() {
    // All three providers are queried again on every get(), in argument order: activity, data
    // manager, then scheduler provider.
    return provideViewModelFactory(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvideViewModelFactoryFactory create(ActivityModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideViewModelFactoryFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Static so the module method can be reached without building a factory object;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static ViewModelFactory provideViewModelFactory(ActivityModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(baseActivity, dataManager, schedulerProvider));
  }
}
