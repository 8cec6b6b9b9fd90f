/*
 * Supplies application-wide bindings: the Application under two bindings, the preference file
 * name, implementation bindings for preferences, the API helper and the data manager, a Gson
 * instance, three Retrofit services and a WorkManager worker factory built on the data manager.
 * Methods marked @Singleton run once per singleton-scoped component, which then reuses the result;
 * the unmarked ones run on every request. Each service interface comes from its own Retrofit and
 * OkHttpClient built by retrofit(), so the three services do not share a connection pool or an
 * interceptor instance.
 */
package com.valnetro.di.module;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkerFactory;

import com.valnetro.R;
import com.valnetro.data.AppDataManager;
import com.valnetro.data.DataManager;
import com.valnetro.data.local.prefs.AppPreferencesHelper;
import com.valnetro.data.local.prefs.PreferencesHelper;
import com.valnetro.data.remote.ApiHelper;
import com.valnetro.data.remote.ApiInterface;
import com.valnetro.data.remote.AppApiHelper;
import com.valnetro.data.remote.GoogleSpeechApiInterface;
import com.valnetro.data.remote.VedioChipperApiInterface;
import com.valnetro.di.ApplicationContext;
import com.valnetro.di.PreferenceInfo;
import com.valnetro.utils.NetworkUtils;
import com.valnetro.utils.NoInternetException;
import com.valnetro.work.MyWorkerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide bindings: context, preferences, the backend services and the data manager.
 */
@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @PreferenceInfo
    String providePreferenceName() {
        return "valnetro_pref";
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    ApiInterface provideApiInterface(@ApplicationContext Context context) {
        // ApiInterface and VedioChipperApiInterface use the same base_url, but each gets a
        // separate Retrofit. Retrofit rejects a base URL whose path does not end in a slash, so
        // the string resource must keep its trailing slash.
        return retrofit(context, context.getString(R.string.base_url)).create(ApiInterface.class);
    }

    @Provides
    @Singleton
    VedioChipperApiInterface provideVedioChipperApiInterface(@ApplicationContext Context context) {
        return retrofit(context, context.getString(R.string.base_url)).create(VedioChipperApiInterface.class);
    }

    @Provides
    @Singleton
    GoogleSpeechApiInterface provideApiInterfaceSpeech(@ApplicationContext Context context) {
        return retrofit(context, context.getString(R.string.speech_base_url)).create(GoogleSpeechApiInterface.class);
    }

    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManger(AppDataManager dataManager) {
        return dataManager;
    }

    @Provides
    @Singleton
    WorkerFactory workerFactory(DataManager dataManager) {
        return new MyWorkerFactory(dataManager);
    }

    /**
     * Every call fails with NoInternetException while the device has no connection.
     */
    private static Retrofit retrofit(Context context, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The connection is checked on every request rather than once when the client
                    // is built. A connection lost after startup therefore fails the next call
                    // before anything is sent.
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        throw new NoInternetException();
                    }
                    // Passes the request on unchanged; this interceptor adds no headers and
                    // rewrites nothing.
                    return chain.proceed(chain.request());
                })
                .build();
        // The Gson converter parses response bodies, and the RxJava 2 call adapter lets service
        // methods return Observable-style types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
