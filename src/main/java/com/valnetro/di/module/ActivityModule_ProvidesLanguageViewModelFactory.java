/*
 * Lets a LanguageViewModel be requested through Dagger's Factory interface by forwarding to
 * ActivityModule.providesLanguageViewModel. The stored module and three providers are fixed at
 * construction. Each get() pulls the activity, data manager and scheduler provider afresh and
 * hands them to the static providesLanguageViewModel, which calls the module method and throws if
 * it yields null. No instance is kept here, so repeated get() calls return whatever the module
 * method produces each time.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.language.LanguageViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesLanguageViewModelFactory implements Factory<LanguageViewModel> {
  private final ActivityModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvidesLanguageViewModelFactory(ActivityModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Each dependency is fetched at call time rather than at construction, so values bound later
    // or changed by their own providers are picked up.
    return providesLanguageViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvidesLanguageViewModelFactory create(ActivityModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvidesLanguageViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Callable without a factory instance; a null from the module method becomes a
   * NullPointerException.
   */
  public static LanguageViewModel providesLanguageViewModel(ActivityModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesLanguageViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
