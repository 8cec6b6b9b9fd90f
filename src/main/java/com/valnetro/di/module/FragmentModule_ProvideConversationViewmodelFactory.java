/*
 * Lets a ConversationViewmodel be requested through Dagger's Factory interface by forwarding to
 * FragmentModule.provideConversationViewmodel. The module and the providers for activity, data
 * manager and scheduler provider are fixed at construction. Each get() reads all three providers
 * and passes them to the static helper, which calls the module method and throws
 * NullPointerException on a null result. Because the module method always constructs a new view
 * model, every get() returns a distinct instance unless a caller caches it.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.conversation.ConversationViewmodel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideConversationViewmodelFactory implements Factory<ConversationViewmodel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideConversationViewmodelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConversationViewmodel get() {
    // Dependencies are resolved per call; with FragmentModule's bindings the activity is the same
    // object each time while the scheduler provider is newly created.
    return provideConversationViewmodel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideConversationViewmodelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideConversationViewmodelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Static form for callers that already hold the dependencies and need no factory instance.
   */
  public static ConversationViewmodel provideConversationViewmodel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideConversationViewmodel(baseActivity, dataManager, schedulerProvider));
  }
}
