/*
 * Builds androidx WorkerFactory instances by forwarding to ApplicationModule.workerFactory with a
 * DataManager. Each get() reads the DataManager provider and calls the static helper, which
 * invokes the module method and throws NullPointerException if it returns null.
 */
package com.valnetro.di.module;

import androidx.work.WorkerFactory;

import com.valnetro.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_WorkerFactoryFactory implements Factory<WorkerFactory> {
  private final ApplicationModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ApplicationModule_WorkerFactoryFactory(ApplicationModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WorkerFactory get() {
    // The DataManager is taken from its provider on every call, so its lifetime follows that
    // provider's binding.
    return workerFactory(module, dataManagerProvider.get());
  }

  public static ApplicationModule_WorkerFactoryFactory create(ApplicationModule module,
      Provider<DataManager> dataManagerProvider) {
    return new ApplicationModule_WorkerFactoryFactory(module, dataManagerProvider);
  }

  public static WorkerFactory workerFactory(ApplicationModule instance, DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(instance.workerFactory(dataManager));
  }
}
