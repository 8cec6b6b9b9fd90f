/*
 * Builds AppApiHelper instances from four providers: get() pulls one value from each provider in a
 * fixed order and passes them to newInstance, which calls the constructor directly. create() wraps
 * the providers once when the graph is set up, and DaggerApplicationComponent wraps that result in
 * DoubleCheck, so the helper is built a single time there.
 */
package com.valnetro.data.remote;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<VedioChipperApiInterface> vedioChipperApiInterfacesProvider;

  private final Provider<GoogleSpeechApiInterface> googleSpeechApiInterfaceProvider;

  public AppApiHelper_Factory(Provider<ApiInterface> apiInterfaceProvider,
      Provider<Gson> gsonProvider,
      Provider<VedioChipperApiInterface> vedioChipperApiInterfacesProvider,
      Provider<GoogleSpeechApiInterface> googleSpeechApiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.gsonProvider = gsonProvider;
    this.vedioChipperApiInterfacesProvider = vedioChipperApiInterfacesProvider;
    this.googleSpeechApiInterfaceProvider = googleSpeechApiInterfaceProvider;
  }

  /**
   * Each call asks every provider anew, so whether the helper's dependencies are shared depends on
   * how each provider was scoped, not on this factory.
   */
  @Override
  public AppApiHelper get() {
    return newInstance(apiInterfaceProvider.get(), gsonProvider.get(), vedioChipperApiInterfacesProvider.get(), googleSpeechApiInterfaceProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiInterface> apiInterfaceProvider,
      Provider<Gson> gsonProvider,
      Provider<VedioChipperApiInterface> vedioChipperApiInterfacesProvider,
      Provider<GoogleSpeechApiInterface> googleSpeechApiInterfaceProvider) {
    return new AppApiHelper_Factory(apiInterfaceProvider, gsonProvider, vedioChipperApiInterfacesProvider, googleSpeechApiInterfaceProvider);
  }

  /**
   * Lets callers build the helper from already-resolved values without going through providers.
   */
  public static AppApiHelper newInstance(ApiInterface apiInterface, Gson gson,
      VedioChipperApiInterface vedioChipperApiInterfaces,
      GoogleSpeechApiInterface googleSpeechApiInterface) {
    return new AppApiHelper(apiInterface, gson, vedioChipperApiInterfaces, googleSpeechApiInterface);
  }
}
