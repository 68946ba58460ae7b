/*
 * Supplies the constant true from KeyModule as a Dagger Factory<Boolean>. get() delegates to the
 * static provide(), and provide() calls the module method.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile;

import dagger.internal.Factory;

public final class PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PublicProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class makes the single shared instance when create() first touches it, because the
   * class is only initialized on first use.
   */
  private static final class InstanceHolder {
    private static final PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
