/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. The factory has no state, so
 * create() returns one shared instance kept in a holder class.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.features;

import dagger.internal.Factory;

public final class FeaturesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static FeaturesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeaturesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, which the JVM performs once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final FeaturesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeaturesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
