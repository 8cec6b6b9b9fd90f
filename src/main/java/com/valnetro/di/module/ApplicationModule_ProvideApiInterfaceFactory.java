/*
 * Turns ApplicationModule.provideApiInterface into a Dagger Factory for ApiInterface. The only
 * dependency is a Context provider, read on each get() and passed to the static helper, which
 * calls the module method and throws NullPointerException if it returns null.
 */
package com.valnetro.di.module;

import android.content.Context;

import com.valnetro.data.remote.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiInterfaceFactory implements Factory<ApiInterface> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideApiInterfaceFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiInterface get() {
    // The Context is fetched per call, not captured when the factory is built.
    return provideApiInterface(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideApiInterfaceFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideApiInterfaceFactory(module, contextProvider);
  }

  public static ApiInterface provideApiInterface(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiInterface(context));
  }
}
