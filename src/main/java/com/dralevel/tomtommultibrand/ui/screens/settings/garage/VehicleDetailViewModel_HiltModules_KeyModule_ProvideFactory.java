/*
 * Provides the Boolean entry contributed by KeyModule for VehicleDetailViewModel. get and provide
 * forward to KeyModule.provide. create hands out a single instance stored in a nested holder
 * class, which the JVM loads lazily and initializes once.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage;

import dagger.internal.Factory;

public final class VehicleDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VehicleDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
