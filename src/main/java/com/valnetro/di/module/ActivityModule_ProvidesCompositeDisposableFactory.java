/*
 * Exposes ActivityModule.providesCompositeDisposable as a Dagger Factory that needs nothing but
 * the module. Each get() goes through the static helper, which calls the module method again and
 * throws NullPointerException if it returns null.
 */
package com.valnetro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ActivityModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ActivityModule module;

  public ActivityModule_ProvidesCompositeDisposableFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return providesCompositeDisposable(module);
  }

  public static ActivityModule_ProvidesCompositeDisposableFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesCompositeDisposableFactory(module);
  }

  public static CompositeDisposable providesCompositeDisposable(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCompositeDisposable());
  }
}
