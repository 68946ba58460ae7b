/*
 * Creates StartRouteViewModel, which takes no dependencies. With nothing to hold, create shares
 * one stateless factory through a lazily loaded holder class, and every get builds a new view
 * model.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

import dagger.internal.Factory;

public final class StartRouteViewModel_Factory implements Factory<StartRouteViewModel> {
  @Override
  public StartRouteViewModel get() {
    return newInstance();
  }

  public static StartRouteViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartRouteViewModel newInstance() {
    return new StartRouteViewModel();
  }

  private static final class InstanceHolder {
    private static final StartRouteViewModel_Factory INSTANCE = new StartRouteViewModel_Factory();
  }
}
