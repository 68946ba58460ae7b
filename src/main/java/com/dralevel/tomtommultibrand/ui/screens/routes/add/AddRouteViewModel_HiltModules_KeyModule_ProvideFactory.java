/*
 * Supplies KeyModule's boolean to Dagger. create hands back one shared instance, and get boxes the
 * value that provide forwards from KeyModule.provide.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add;

import dagger.internal.Factory;

public final class AddRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddRouteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create first runs.
   */
  private static final class InstanceHolder {
    private static final AddRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
