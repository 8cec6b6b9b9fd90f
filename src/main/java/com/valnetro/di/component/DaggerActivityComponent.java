/*
 * Implements ActivityComponent by wiring objects on demand: each inject call builds a fresh view
 * model or ViewModelFactory from ActivityModule's provider methods and the DataManager taken from
 * ApplicationComponent, then stores it in the activity through its members injector. Nothing here
 * is cached, so two inject calls ask the module twice, while the DataManager is whatever the
 * parent component returns. Instances come only from the Builder, which needs both the module and
 * the parent component before build().
 */
package com.valnetro.di.component;

import com.valnetro.di.module.ActivityModule;
import com.valnetro.di.module.ActivityModule_ProvideActivityFactory;
import com.valnetro.di.module.ActivityModule_ProvideViewModelFactoryFactory;
import com.valnetro.di.module.ActivityModule_ProvidesLanguageViewModelFactory;
import com.valnetro.di.module.ActivityModule_ProvidesSchedulerProviderFactory;
import com.valnetro.di.module.ActivityModule_ProvidesSplashViewModelFactory;
import com.valnetro.ui.auth_activity.AuthActivity;
import com.valnetro.ui.auth_activity.AuthActivity_MembersInjector;
import com.valnetro.ui.base.ViewModelFactory;
import com.valnetro.ui.checkout.PaymentActivity;
import com.valnetro.ui.checkout.PaymentActivity_MembersInjector;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.courseactivity.CourseActivity_MembersInjector;
import com.valnetro.ui.language.LanguageActivity;
import com.valnetro.ui.language.LanguageActivity_MembersInjector;
import com.valnetro.ui.language.LanguageViewModel;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.ui.main.MainActivity_MembersInjector;
import com.valnetro.ui.splash.SplashActivity;
import com.valnetro.ui.splash.SplashActivity_MembersInjector;
import com.valnetro.ui.splash.SplashViewModel;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent graph; only its provision methods, such as dataManager(), are reachable here.
   */
  private final ApplicationComponent applicationComponent;

  private final DaggerActivityComponent activityComponent = this;

  /**
   * Source of the activity and scheduler provider passed into every view model.
   */
  private final ActivityModule activityModule;

  private DaggerActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.activityModule = activityModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject delegates to a private helper that returns the instance; that return value
   * is ignored here.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LanguageActivity languageActivity) {
    injectLanguageActivity(languageActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(CourseActivity courseActivity) {
    injectCourseActivity(courseActivity);
  }

  @Override
  public void inject(AuthActivity authActivity) {
    injectAuthActivity(authActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    injectPaymentActivity(paymentActivity);
  }

  /**
   * Calls the module's provider method directly with the current activity, the parent's
   * DataManager and a scheduler provider; checkNotNullFromComponent throws a NullPointerException
   * if the parent returns null.
   */
  private SplashViewModel splashViewModel() {
    return ActivityModule_ProvidesSplashViewModelFactory.providesSplashViewModel(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), ActivityModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(activityModule));
  }

  /**
   * Same recipe as splashViewModel, asking the module for a LanguageViewModel on every call.
   */
  private LanguageViewModel languageViewModel() {
    return ActivityModule_ProvidesLanguageViewModelFactory.providesLanguageViewModel(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), ActivityModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(activityModule));
  }

  /**
   * Main, Course, Auth and Payment activities all take this path; this method stores nothing, so
   * each injection asks the module anew.
   */
  private ViewModelFactory viewModelFactory() {
    return ActivityModule_ProvideViewModelFactoryFactory.provideViewModelFactory(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), ActivityModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(activityModule));
  }

  /**
   * Returns the same activity it received, after its view model field is set.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMSplashViewModel(instance, splashViewModel());
    return instance;
  }

  private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
    LanguageActivity_MembersInjector.injectLanguageViewModel(instance, languageViewModel());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private CourseActivity injectCourseActivity(CourseActivity instance) {
    CourseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    AuthActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    PaymentActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Collects the two required inputs; setters reject null at once, and build() throws
   * IllegalStateException if either was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Example: calling activityModule(m) but not applicationComponent(c) passes the first check
     * and fails the second.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
