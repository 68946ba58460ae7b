/*
 * Builds a BasicRouteMapDisplayViewModel for Dagger from a RoutePlanner provider. create wraps the
 * provider, and each get asks it for a planner and hands that to newInstance, which calls the
 * constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs;

import com.obsatro.sdk.routing.RoutePlanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicRouteMapDisplayViewModel_Factory implements Factory<BasicRouteMapDisplayViewModel> {
  private final Provider<RoutePlanner> routePlannerProvider;

  public BasicRouteMapDisplayViewModel_Factory(Provider<RoutePlanner> routePlannerProvider) {
    this.routePlannerProvider = routePlannerProvider;
  }

  @Override
  public BasicRouteMapDisplayViewModel get() {
    // The provider is asked on every call, so whether view models share one planner depends on how
    // the provider is scoped.
    return newInstance(routePlannerProvider.get());
  }

  public static BasicRouteMapDisplayViewModel_Factory create(
      Provider<RoutePlanner> routePlannerProvider) {
    return new BasicRouteMapDisplayViewModel_Factory(routePlannerProvider);
  }

  public static BasicRouteMapDisplayViewModel newInstance(RoutePlanner routePlanner) {
    return new BasicRouteMapDisplayViewModel(routePlanner);
  }
}
