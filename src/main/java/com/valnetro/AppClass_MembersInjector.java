/*
 * Dagger members injector for AppClass: injectMembers takes one WorkerFactory from the provider it
 * was built with and writes it into the application's package-visible workerFactory field.
 */
package com.valnetro;

import androidx.work.WorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppClass_MembersInjector implements MembersInjector<AppClass> {
  private final Provider<WorkerFactory> workerFactoryProvider;

  public AppClass_MembersInjector(Provider<WorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<AppClass> create(Provider<WorkerFactory> workerFactoryProvider) {
    return new AppClass_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(AppClass instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Writes the given value as is, null included, without asking any provider.
   */
  public static void injectWorkerFactory(AppClass instance, WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
