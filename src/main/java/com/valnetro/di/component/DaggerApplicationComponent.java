/*
 * Implements ApplicationComponent as one object graph built once in initialize(): each binding
 * becomes a Provider field, and the data-layer ones are wrapped in DoubleCheck so the first get()
 * creates the object and later calls return that same instance. Provision methods read from these
 * providers, and injectAppClass hands AppClass a WorkerFactory built on the shared DataManager.
 * The ApplicationModule passed to the Builder is also kept for the unscoped context() and
 * application() calls.
 */
package com.valnetro.di.component;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkerFactory;

import com.valnetro.AppClass;
import com.valnetro.AppClass_MembersInjector;
import com.valnetro.data.AppDataManager;
import com.valnetro.data.AppDataManager_Factory;
import com.valnetro.data.DataManager;
import com.valnetro.data.local.prefs.AppPreferencesHelper;
import com.valnetro.data.local.prefs.AppPreferencesHelper_Factory;
import com.valnetro.data.local.prefs.PreferencesHelper;
import com.valnetro.data.remote.ApiHelper;
import com.valnetro.data.remote.ApiInterface;
import com.valnetro.data.remote.AppApiHelper;
import com.valnetro.data.remote.AppApiHelper_Factory;
import com.valnetro.data.remote.GoogleSpeechApiInterface;
import com.valnetro.data.remote.VedioChipperApiInterface;
import com.valnetro.di.module.ApplicationModule;
import com.valnetro.di.module.ApplicationModule_ProvideApiHelperFactory;
import com.valnetro.di.module.ApplicationModule_ProvideApiInterfaceFactory;
import com.valnetro.di.module.ApplicationModule_ProvideApiInterfaceSpeechFactory;
import com.valnetro.di.module.ApplicationModule_ProvideApplicationFactory;
import com.valnetro.di.module.ApplicationModule_ProvideContextFactory;
import com.valnetro.di.module.ApplicationModule_ProvideDataMangerFactory;
import com.valnetro.di.module.ApplicationModule_ProvideGsonFactory;
import com.valnetro.di.module.ApplicationModule_ProvidePreferenceNameFactory;
import com.valnetro.di.module.ApplicationModule_ProvidePreferencesHelperFactory;
import com.valnetro.di.module.ApplicationModule_ProvideVedioChipperApiInterfaceFactory;
import com.valnetro.di.module.ApplicationModule_WorkerFactoryFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Unscoped: each get() builds a new AppPreferencesHelper; here only the DoubleCheck-wrapped
   * preferences provider reads it.
   */
  private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  /**
   * Unscoped, so the module is asked for the name on every get().
   */
  private Provider<String> providePreferenceNameProvider;

  private Provider<Context> provideContextProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<ApiHelper> provideApiHelperProvider;

  private Provider<ApiInterface> provideApiInterfaceProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<VedioChipperApiInterface> provideVedioChipperApiInterfaceProvider;

  private Provider<AppApiHelper> appApiHelperProvider;

  private Provider<GoogleSpeechApiInterface> provideApiInterfaceSpeechProvider;

  private Provider<DataManager> provideDataMangerProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<WorkerFactory> workerFactoryProvider;

  /**
   * Kept for context() and application(), which call the module directly rather than through a
   * stored provider.
   */
  private final ApplicationModule applicationModule;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call takes providers assigned on earlier lines, so moving a line
   * above one it reads would pass null into that factory. Example: AppApiHelper_Factory.create
   * needs the API, Gson, video and speech providers, so all four are assigned before it, and the
   * data manager comes only after the API helper.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    this.providePreferenceNameProvider = ApplicationModule_ProvidePreferenceNameFactory.create(applicationModuleParam);
    this.appPreferencesHelperProvider = AppPreferencesHelper_Factory.create(provideContextProvider, providePreferenceNameProvider);
    // DoubleCheck caches the first result with thread-safe double-checked locking, making this
    // binding a singleton for the life of the component.
    this.providePreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesHelperFactory.create(applicationModuleParam, appPreferencesHelperProvider));
    this.provideApiInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProvideApiInterfaceFactory.create(applicationModuleParam, provideContextProvider));
    this.provideGsonProvider = DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
    this.provideVedioChipperApiInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProvideVedioChipperApiInterfaceFactory.create(applicationModuleParam, provideContextProvider));
    this.provideApiInterfaceSpeechProvider = DoubleCheck.provider(ApplicationModule_ProvideApiInterfaceSpeechFactory.create(applicationModuleParam, provideContextProvider));
    // Because this provider is cached, AppApiHelper is constructed at most once per component, and
    // the ApiHelper provider below is cached on top of it.
    this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(provideApiInterfaceProvider, provideGsonProvider, provideVedioChipperApiInterfaceProvider, provideApiInterfaceSpeechProvider));
    this.provideApiHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideApiHelperFactory.create(applicationModuleParam, appApiHelperProvider));
    // AppDataManager shares the context, the cached preferences and API helpers, and the single
    // Gson instance.
    this.appDataManagerProvider = DoubleCheck.provider(AppDataManager_Factory.create(provideContextProvider, providePreferencesHelperProvider, provideApiHelperProvider, provideGsonProvider));
    this.provideDataMangerProvider = DoubleCheck.provider(ApplicationModule_ProvideDataMangerFactory.create(applicationModuleParam, appDataManagerProvider));
    // The WorkerFactory binding is created from the cached DataManager provider and is itself
    // cached.
    this.workerFactoryProvider = DoubleCheck.provider(ApplicationModule_WorkerFactoryFactory.create(applicationModuleParam, provideDataMangerProvider));
  }

  @Override
  public void inject(AppClass nlsMobile) {
    injectAppClass(nlsMobile);
  }

  /**
   * Not cached: every call reaches ApplicationModule's method again; whether that returns the same
   * Context depends on the module.
   */
  @Override
  public Context context() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public Application application() {
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  /**
   * The four scoped accessors (preferences, API helper, Gson, data manager) return one instance
   * per component after the first call.
   */
  @Override
  public PreferencesHelper preferencesHelper() {
    return providePreferencesHelperProvider.get();
  }

  @Override
  public ApiHelper apiHelper() {
    return provideApiHelperProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return provideDataMangerProvider.get();
  }

  /**
   * Reads the cached WorkerFactory, so repeated inject(AppClass) calls set the same instance.
   */
  private AppClass injectAppClass(AppClass instance) {
    AppClass_MembersInjector.injectWorkerFactory(instance, workerFactoryProvider.get());
    return instance;
  }

  /**
   * build() throws IllegalStateException unless applicationModule() was called; the setter rejects
   * null immediately.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
