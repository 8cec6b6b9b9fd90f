/*
 * Fills the two injected fields of a ProfileFragment from Dagger providers. injectMembers asks
 * each provider for a value at the moment it runs and writes it straight into the fragment, the
 * view model first and then the factory. The static inject methods do the same field writes with
 * values obtained elsewhere, and create builds the same object as the constructor.
 */
package com.valnetro.ui.profile;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.profileViewModelProvider = profileViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileFragment_MembersInjector(profileViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A provider is asked again on every injectMembers call, so whether the fragment gets a shared
    // or a new view model depends on how the binding is scoped.
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectProfileViewModel(ProfileFragment instance, ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectViewModelFactory(
      ProfileFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
