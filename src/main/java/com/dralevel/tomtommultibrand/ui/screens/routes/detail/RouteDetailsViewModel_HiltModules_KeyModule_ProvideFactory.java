/*
 * Supplies KeyModule's boolean to Dagger. create hands back one shared instance, and get boxes the
 * value that provide forwards from KeyModule.provide.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail;

import dagger.internal.Factory;

public final class RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create is first called.
   */
  private static final class InstanceHolder {
    private static final RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
