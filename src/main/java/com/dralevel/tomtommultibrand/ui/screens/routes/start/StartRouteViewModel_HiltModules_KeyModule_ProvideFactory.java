/*
 * Supplies KeyModule's boolean map entry for StartRouteViewModel. create returns one stateless
 * shared instance from a nested holder, created when first used. get boxes provide's result, which
 * is always true.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

import dagger.internal.Factory;

public final class StartRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartRouteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final StartRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
