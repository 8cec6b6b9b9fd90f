package com.valnetro.di.module;

import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get call asks the FragmentModule again, so every call builds its scheduler provider anew
 * unless the module reuses one itself.
 */
public final class FragmentModule_ProvidesSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final FragmentModule module;

  /**
   * The module is the only dependency; it alone decides what each get call returns.
   */
  public FragmentModule_ProvidesSchedulerProviderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return providesSchedulerProvider(module);
  }

  public static FragmentModule_ProvidesSchedulerProviderFactory create(FragmentModule module) {
    // Each create makes a separate factory, and each one still calls into the same module.
    return new FragmentModule_ProvidesSchedulerProviderFactory(module);
  }

  public static SchedulerProvider providesSchedulerProvider(FragmentModule instance) {
    // A null scheduler provider from the module fails fast here.
    return Preconditions.checkNotNullFromProvides(instance.providesSchedulerProvider());
  }
}
