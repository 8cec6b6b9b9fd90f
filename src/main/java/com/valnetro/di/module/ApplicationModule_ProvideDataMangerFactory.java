/*
 * Binds DataManager by forwarding to ApplicationModule.provideDataManger, which receives the
 * concrete AppDataManager and returns it under the DataManager type. Each get() reads the
 * AppDataManager provider and passes the value through the static helper, which throws
 * NullPointerException if the module returns null.
 */
package com.valnetro.di.module;

import com.valnetro.data.AppDataManager;
import com.valnetro.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataMangerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  /**
   * Supplies the concrete AppDataManager; the DataManager binding is derived from it on every
   * get().
   */
  private final Provider<AppDataManager> dataManagerProvider;

  public ApplicationModule_ProvideDataMangerFactory(ApplicationModule module,
      Provider<AppDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataManager get() {
    return provideDataManger(module, dataManagerProvider.get());
  }

  public static ApplicationModule_ProvideDataMangerFactory create(ApplicationModule module,
      Provider<AppDataManager> dataManagerProvider) {
    return new ApplicationModule_ProvideDataMangerFactory(module, dataManagerProvider);
  }

  public static DataManager provideDataManger(ApplicationModule instance,
      AppDataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManger(dataManager));
  }
}
