/*
 * Exposes KeyModule's constant true for DriveSummaryViewModel as a Dagger Factory of Boolean. get
 * and provide both delegate to KeyModule.provide, and create returns one shared instance.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives;

import dagger.internal.Factory;

public final class DriveSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DriveSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DriveSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building the single factory until create first reads it.
   */
  private static final class InstanceHolder {
    private static final DriveSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriveSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
