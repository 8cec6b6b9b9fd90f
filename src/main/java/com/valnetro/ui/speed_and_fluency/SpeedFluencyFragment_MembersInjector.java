/*
 * Injects a SpeedFluencyViewModel into a SpeedFluencyFragment through Dagger's MembersInjector
 * contract. create wraps the supplied Provider, and injectMembers takes one instance from it and
 * hands it to the static setter, which writes the fragment's field directly.
 */
package com.valnetro.ui.speed_and_fluency;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedFluencyFragment_MembersInjector implements MembersInjector<SpeedFluencyFragment> {
  private final Provider<SpeedFluencyViewModel> speedFluencyViewModelProvider;

  public SpeedFluencyFragment_MembersInjector(
      Provider<SpeedFluencyViewModel> speedFluencyViewModelProvider) {
    this.speedFluencyViewModelProvider = speedFluencyViewModelProvider;
  }

  public static MembersInjector<SpeedFluencyFragment> create(
      Provider<SpeedFluencyViewModel> speedFluencyViewModelProvider) {
    return new SpeedFluencyFragment_MembersInjector(speedFluencyViewModelProvider);
  }

  @Override
  public void injectMembers(SpeedFluencyFragment instance) {
    // get() runs on each call, so sharing between fragments follows the Provider's scope.
    injectSpeedFluencyViewModel(instance, speedFluencyViewModelProvider.get());
  }

  public static void injectSpeedFluencyViewModel(SpeedFluencyFragment instance,
      SpeedFluencyViewModel speedFluencyViewModel) {
    instance.speedFluencyViewModel = speedFluencyViewModel;
  }
}
