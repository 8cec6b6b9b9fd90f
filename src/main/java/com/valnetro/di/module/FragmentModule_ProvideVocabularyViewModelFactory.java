/*
 * Supplies a VocabularyViewModel by calling FragmentModule.provideVocabularyViewModel with an
 * activity, a data manager and a scheduler provider. These are pulled from their providers
 * whenever get is called. The factory keeps only the module and the providers, so repeated calls
 * may yield separate view models.
 */
package com.valnetro.di.module;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.vocabulary.VocabularyViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideVocabularyViewModelFactory implements Factory<VocabularyViewModel> {
  private final FragmentModule module;

  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideVocabularyViewModelFactory(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VocabularyViewModel get() {
    // All three providers are read again on each call.
    return provideVocabularyViewModel(module, baseActivityProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideVocabularyViewModelFactory create(FragmentModule module,
      Provider<BaseActivity> baseActivityProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Only stores its arguments. Nothing is built until get.
    return new FragmentModule_ProvideVocabularyViewModelFactory(module, baseActivityProvider, dataManagerProvider, schedulerProvider);
  }

  public static VocabularyViewModel provideVocabularyViewModel(FragmentModule instance,
      BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null result from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVocabularyViewModel(baseActivity, dataManager, schedulerProvider));
  }
}
