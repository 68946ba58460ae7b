/*
 * Shared Dagger factory for the Boolean entry that KeyModule adds under the view model's class
 * key. Both get() and the static provide() delegate to KeyModule.provide().
 */
package com.dralevel.tomtommultibrand.permissions;

import dagger.internal.Factory;

public final class RequestPermissionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result so it fits the Factory<Boolean> contract.
    return provide();
  }

  public static RequestPermissionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method so that the value stays defined in one place.
   */
  public static boolean provide() {
    return RequestPermissionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RequestPermissionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestPermissionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
