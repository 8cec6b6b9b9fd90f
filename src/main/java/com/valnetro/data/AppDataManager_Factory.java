/*
 * Dagger factory for AppDataManager. It holds four providers, and each get call asks every
 * provider for a value in the order context, preferences helper, API helper, Gson, then passes
 * them to the constructor through newInstance. Whether a provider hands back a shared or a new
 * object is decided by whoever built that provider, not here. create does the same as the
 * constructor.
 */
package com.valnetro.data;

import android.content.Context;

import com.valnetro.data.local.prefs.PreferencesHelper;
import com.valnetro.data.remote.ApiHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<Gson> gsonProvider;

  public AppDataManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppDataManager get() {
    // Builds a new AppDataManager on every call; any caching is left to whatever wraps this
    // factory.
    return newInstance(contextProvider.get(), preferencesHelperProvider.get(), apiHelperProvider.get(), gsonProvider.get());
  }

  public static AppDataManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    return new AppDataManager_Factory(contextProvider, preferencesHelperProvider, apiHelperProvider, gsonProvider);
  }

  public static AppDataManager newInstance(Context context, PreferencesHelper preferencesHelper,
      ApiHelper apiHelper, Gson gson) {
    return new AppDataManager(context, preferencesHelper, apiHelper, gson);
  }
}
