/*
 * Supplies per-activity objects to the dependency graph: the activity passed to the constructor, a
 * disposable container, a scheduler provider, and three objects built from that activity, the data
 * manager and the scheduler provider. None of these @Provides methods carries a scope annotation,
 * so Dagger runs the method again for every request and builds a new instance each time. The
 * exception is provideActivity, which always hands back the one stored activity.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.ViewModelFactory;
import com.valnetro.ui.language.LanguageViewModel;
import com.valnetro.ui.splash.SplashViewModel;
import com.valnetro.utils.rx.AppSchedulerProvider;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds the activity being injected; the view models and the factory below are built on it.
 */
@Module
public class ActivityModule {
    /**
     * Set once by the constructor and returned unchanged by provideActivity, so every object built
     * here gets this same activity.
     */
    private BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    BaseActivity provideActivity() {
        return activity;
    }

    /**
     * Because it is unscoped, each injection point gets its own empty container, and nothing here
     * disposes it.
     */
    @Provides
    CompositeDisposable providesCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider providesSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    @Provides
    ViewModelFactory provideViewModelFactory(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new ViewModelFactory(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    LanguageViewModel providesLanguageViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new LanguageViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    SplashViewModel providesSplashViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new SplashViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }
}
