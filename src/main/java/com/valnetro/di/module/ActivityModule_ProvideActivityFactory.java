/*
 * Adapts ActivityModule.provideActivity to Dagger's Factory interface. Both get() and the static
 * helper pass the result through checkNotNullFromProvides, which throws NullPointerException if
 * the module was built with a null activity.
 */
package com.valnetro.di.module;

import com.valnetro.ui.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the activity held by the ActivityModule on every call, always the same instance.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Usable without a factory object when a module instance is already at hand.
   */
  public static BaseActivity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
