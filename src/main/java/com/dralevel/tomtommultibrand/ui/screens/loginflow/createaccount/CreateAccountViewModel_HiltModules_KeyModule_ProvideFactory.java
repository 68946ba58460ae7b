/*
 * Exposes KeyModule.provide() as a Dagger Boolean factory. create() returns one shared instance
 * kept in a nested holder class. The JVM initializes that holder on first access, so the instance
 * is built lazily and only once, even across threads.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount;

import dagger.internal.Factory;

public final class CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Kept separate so INSTANCE is created only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
