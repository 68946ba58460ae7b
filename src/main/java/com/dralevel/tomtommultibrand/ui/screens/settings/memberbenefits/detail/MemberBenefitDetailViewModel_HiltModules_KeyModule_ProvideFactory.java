/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get returns true, boxed. create hands
 * out one shared instance held in a nested class, which the JVM initialises only on the first call
 * to create.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail;

import dagger.internal.Factory;

public final class MemberBenefitDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MemberBenefitDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MemberBenefitDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A nested holder class defers building the single instance until create first touches it, and
   * class initialisation makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final MemberBenefitDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberBenefitDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
