/*
 * Supplies the Boolean map entry that KeyModule contributes for EditVehicleViewModel. get and the
 * static provide both delegate to KeyModule.provide. create returns one shared instance held in a
 * nested class, which the JVM initializes lazily on first access.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage;

import dagger.internal.Factory;

public final class EditVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditVehicleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EditVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
