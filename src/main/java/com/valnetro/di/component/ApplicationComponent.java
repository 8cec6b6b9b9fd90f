/*
 * Declares the app-wide singleton graph built from ApplicationModule; its provision methods are
 * the only bindings that dependent activity and fragment components can reach, and inject sets up
 * AppClass.
 */
package com.valnetro.di.component;

import android.app.Application;
import android.content.Context;

import com.valnetro.AppClass;
import com.valnetro.data.DataManager;
import com.valnetro.data.local.prefs.PreferencesHelper;
import com.valnetro.data.remote.ApiHelper;
import com.valnetro.di.ApplicationContext;
import com.valnetro.di.module.ApplicationModule;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationComponent {

    /**
     * Qualified so callers get the application Context binding.
     */
    @ApplicationContext
    Context context();

    Application application();

    PreferencesHelper preferencesHelper();

    ApiHelper apiHelper();

    Gson gson();

    DataManager dataManager();

    void inject(AppClass nlsMobile);
}
