/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get returns true, boxed. create
 * returns one shared instance kept in a nested holder class, which is initialised on the first
 * call to create.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe;

import dagger.internal.Factory;

public final class MembershipSubscribeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MembershipSubscribeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MembershipSubscribeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only once, on first access, so every caller of create receives
   * the same instance.
   */
  private static final class InstanceHolder {
    private static final MembershipSubscribeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembershipSubscribeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
