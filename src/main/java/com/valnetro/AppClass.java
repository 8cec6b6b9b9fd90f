/*
 * Creates the Dagger application component in onCreate, injects this application's WorkerFactory
 * from it, then starts Firebase, the Stripe payment configuration and WorkManager with that
 * factory. The component sits in a static field, so other code reaches it through
 * getApplicationComponent, but only after onCreate has run.
 */
package com.valnetro;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;

import com.google.firebase.FirebaseApp;
import com.stripe.android.PaymentConfiguration;
import com.valnetro.di.component.ApplicationComponent;
import com.valnetro.di.component.DaggerApplicationComponent;
import com.valnetro.di.module.ApplicationModule;

import javax.inject.Inject;

/**
 * The application: builds the application component once and hands WorkManager the workers'
 * factory.
 */
public class AppClass extends Application {

    /**
     * Null until onCreate assigns it, so a read before that returns null.
     */
    private static ApplicationComponent applicationComponent;

    @Inject
    WorkerFactory workerFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();
        // Must come after the build and before the WorkManager call, because workerFactory stays
        // null until this injection sets it.
        applicationComponent.inject(this);
        FirebaseApp.initializeApp(this);
        PaymentConfiguration.init(this, getString(R.string.stripe_publishable_key));
        // WorkManager.initialize may run only once per process, and a second call throws.
        WorkManager.initialize(this, new Configuration.Builder().setWorkerFactory(workerFactory).build());
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
