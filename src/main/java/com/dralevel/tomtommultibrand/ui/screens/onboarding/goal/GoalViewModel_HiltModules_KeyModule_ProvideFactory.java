/*
 * Exposes GoalViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean. Being
 * stateless, it is shared through a single instance held in a nested holder class.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal;

import dagger.internal.Factory;

public final class GoalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static GoalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GoalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final GoalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
