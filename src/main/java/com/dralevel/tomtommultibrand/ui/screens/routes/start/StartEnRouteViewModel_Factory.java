/*
 * Builds a StartEnRouteViewModel for Dagger from two providers, one for a Repository and one for a
 * LocationProvider. create wraps the providers in a factory. Each get call asks both providers for
 * an instance and passes them to newInstance, which calls the view model constructor directly.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.obsatro.sdk.location.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartEnRouteViewModel_Factory implements Factory<StartEnRouteViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocationProvider> locationProvider;

  public StartEnRouteViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocationProvider> locationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public StartEnRouteViewModel get() {
    // Both providers are asked again on every call, in this order, so whether the repository or
    // location provider is shared between view models is decided by the providers, not by this
    // factory.
    return newInstance(repositoryProvider.get(), locationProvider.get());
  }

  public static StartEnRouteViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocationProvider> locationProvider) {
    return new StartEnRouteViewModel_Factory(repositoryProvider, locationProvider);
  }

  public static StartEnRouteViewModel newInstance(Repository repository,
      LocationProvider locationProvider) {
    return new StartEnRouteViewModel(repository, locationProvider);
  }
}
