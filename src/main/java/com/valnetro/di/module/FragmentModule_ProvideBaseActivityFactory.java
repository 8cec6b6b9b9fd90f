/*
 * Exposes FragmentModule.provideBaseActivity as a Dagger Factory. Each get() returns the activity
 * stored in the module and throws NullPointerException if that activity is null.
 */
package com.valnetro.di.module;

import com.valnetro.ui.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideBaseActivityFactory implements Factory<BaseActivity> {
  private final FragmentModule module;

  public FragmentModule_ProvideBaseActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return provideBaseActivity(module);
  }

  public static FragmentModule_ProvideBaseActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideBaseActivityFactory(module);
  }

  public static BaseActivity provideBaseActivity(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseActivity());
  }
}
