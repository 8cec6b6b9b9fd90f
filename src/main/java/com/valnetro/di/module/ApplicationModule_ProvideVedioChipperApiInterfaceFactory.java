/*
 * Turns ApplicationModule.provideVedioChipperApiInterface into a Dagger Factory for
 * VedioChipperApiInterface. Its only dependency is a Context provider, read anew on each get() and
 * handed to the static helper. That helper calls the module method and throws NullPointerException
 * if the result is null; no instance is kept between calls.
 */
package com.valnetro.di.module;

import android.content.Context;

import com.valnetro.data.remote.VedioChipperApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVedioChipperApiInterfaceFactory implements Factory<VedioChipperApiInterface> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideVedioChipperApiInterfaceFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VedioChipperApiInterface get() {
    return provideVedioChipperApiInterface(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideVedioChipperApiInterfaceFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideVedioChipperApiInterfaceFactory(module, contextProvider);
  }

  /**
   * Usable without a factory object when the Context is already in hand.
   */
  public static VedioChipperApiInterface provideVedioChipperApiInterface(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVedioChipperApiInterface(context));
  }
}
