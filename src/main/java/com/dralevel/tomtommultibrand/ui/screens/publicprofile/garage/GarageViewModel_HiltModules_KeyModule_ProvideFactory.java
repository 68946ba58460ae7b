/*
 * Exposes KeyModule's entry as a Factory: get() boxes provide(), which forwards to
 * KeyModule.provide() and returns true.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage;

import dagger.internal.Factory;

public final class GarageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GarageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GarageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the single INSTANCE until create() first touches it, and class
   * initialization keeps that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final GarageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GarageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
