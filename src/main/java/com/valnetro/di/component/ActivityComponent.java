/*
 * Declares the per-activity injector: it depends on ApplicationComponent for shared objects, takes
 * the rest from ActivityModule, and exposes one inject method per activity type that fills that
 * activity's injectable fields.
 */
package com.valnetro.di.component;

import com.valnetro.di.PerActivity;
import com.valnetro.di.module.ActivityModule;
import com.valnetro.ui.auth_activity.AuthActivity;
import com.valnetro.ui.checkout.PaymentActivity;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.language.LanguageActivity;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.ui.splash.SplashActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Overloads are chosen by the argument's static type.
     */
    void inject(SplashActivity splashActivity);

    void inject(LanguageActivity languageActivity);

    void inject(MainActivity mainActivity);

    void inject(CourseActivity courseActivity);

    void inject(AuthActivity authActivity);

    void inject(PaymentActivity paymentActivity);
}
