/*
 * Supplies KeyModule's boolean map entry for BasicRouteMapDisplayViewModel. Since the factory is
 * stateless, create returns one shared instance from a nested holder, built on first use. get
 * boxes provide's result, which is always true.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs;

import dagger.internal.Factory;

public final class BasicRouteMapDisplayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BasicRouteMapDisplayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BasicRouteMapDisplayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BasicRouteMapDisplayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasicRouteMapDisplayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
