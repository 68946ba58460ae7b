/*
 * Supplies KeyModule's boolean map entry to Dagger. The factory holds no state, so create hands
 * out one shared instance kept in a nested holder class and created on first use. get boxes the
 * result of provide, which always returns true.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

import dagger.internal.Factory;

public final class StartEnRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartEnRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartEnRouteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final StartEnRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartEnRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
