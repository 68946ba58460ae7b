/*
 * Builds DrivingStateUseCase objects for Dagger. The factory holds a Provider of LocationProvider.
 * Each get() reads a value from that provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases;

import com.obsatro.sdk.location.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingStateUseCase_Factory implements Factory<DrivingStateUseCase> {
  private final Provider<LocationProvider> locationProvider;

  public DrivingStateUseCase_Factory(Provider<LocationProvider> locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public DrivingStateUseCase get() {
    // The provider is read on every call, so the scope of its binding decides whether separate use
    // cases share one LocationProvider.
    return newInstance(locationProvider.get());
  }

  public static DrivingStateUseCase_Factory create(Provider<LocationProvider> locationProvider) {
    return new DrivingStateUseCase_Factory(locationProvider);
  }

  public static DrivingStateUseCase newInstance(LocationProvider locationProvider) {
    return new DrivingStateUseCase(locationProvider);
  }
}
