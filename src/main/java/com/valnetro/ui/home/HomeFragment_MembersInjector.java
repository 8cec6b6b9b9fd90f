/*
 * Sets two fields of a HomeFragment, a ready HomeViewModel and the ViewModelFactory, from two
 * providers held since construction. injectMembers resolves both and assigns them in a fixed
 * order, view model first. The static setters let a caller set either field on its own.
 */
package com.valnetro.ui.home;

import com.valnetro.ui.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFragment_MembersInjector(
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.homeViewModelProvider = homeViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFragment_MembersInjector(homeViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each provider is asked separately, so the view model and the factory come from independent
    // lookups made at the moment of injection.
    injectHomeViewModel(instance, homeViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectHomeViewModel(HomeFragment instance, HomeViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }

  public static void injectViewModelFactory(
      HomeFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
