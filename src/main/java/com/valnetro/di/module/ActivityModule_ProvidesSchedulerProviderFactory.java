/*
 * Exposes ActivityModule.providesSchedulerProvider as a Dagger Factory with no inputs besides the
 * module. Each get() calls the module method again through the static helper, which throws
 * NullPointerException on a null result.
 */
package com.valnetro.di.module;

import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvidesSchedulerProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return providesSchedulerProvider(module);
  }

  public static ActivityModule_ProvidesSchedulerProviderFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesSchedulerProviderFactory(module);
  }

  public static SchedulerProvider providesSchedulerProvider(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSchedulerProvider());
  }
}
