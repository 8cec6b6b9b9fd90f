/*
 * Turns ApplicationModule.provideApiInterfaceSpeech into a Dagger Factory for
 * GoogleSpeechApiInterface. The single input is a Context provider; each get() reads it and passes
 * the value to the static helper, which invokes the module method and throws NullPointerException
 * on a null result. Nothing is cached, so each call reaches the module method.
 */
package com.valnetro.di.module;

import android.content.Context;

import com.valnetro.data.remote.GoogleSpeechApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiInterfaceSpeechFactory implements Factory<GoogleSpeechApiInterface> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideApiInterfaceSpeechFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSpeechApiInterface get() {
    return provideApiInterfaceSpeech(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideApiInterfaceSpeechFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideApiInterfaceSpeechFactory(module, contextProvider);
  }

  public static GoogleSpeechApiInterface provideApiInterfaceSpeech(ApplicationModule instance,
      Context context) {
    // Static entry point so the module method can be called with an explicit Context and no
    // factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideApiInterfaceSpeech(context));
  }
}
