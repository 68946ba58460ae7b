/*
 * Assembles TomTomUseCase objects for Dagger from three dependencies: a RoutePlanner, a
 * LocationProvider and a NavigationTileStore. Each dependency is held as a Provider. Each get()
 * resolves all three and passes them to newInstance in the constructor's parameter order.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases;

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore;
import com.obsatro.sdk.location.LocationProvider;
import com.obsatro.sdk.routing.RoutePlanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TomTomUseCase_Factory implements Factory<TomTomUseCase> {
  /**
   * The three providers stay unresolved until get(), so creating the factory does not create any
   * of the dependencies.
   */
  private final Provider<RoutePlanner> routePlannerProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<NavigationTileStore> navigationTileStoreProvider;

  public TomTomUseCase_Factory(Provider<RoutePlanner> routePlannerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NavigationTileStore> navigationTileStoreProvider) {
    this.routePlannerProvider = routePlannerProvider;
    this.locationProvider = locationProvider;
    this.navigationTileStoreProvider = navigationTileStoreProvider;
  }

  @Override
  public TomTomUseCase get() {
    // Arguments are read in constructor order: route planner, then location provider, then tile
    // store. Each call returns a new TomTomUseCase.
    return newInstance(routePlannerProvider.get(), locationProvider.get(), navigationTileStoreProvider.get());
  }

  public static TomTomUseCase_Factory create(Provider<RoutePlanner> routePlannerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NavigationTileStore> navigationTileStoreProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new TomTomUseCase_Factory(routePlannerProvider, locationProvider, navigationTileStoreProvider);
  }

  public static TomTomUseCase newInstance(RoutePlanner routePlanner,
      LocationProvider locationProvider, NavigationTileStore navigationTileStore) {
    return new TomTomUseCase(routePlanner, locationProvider, navigationTileStore);
  }
}
