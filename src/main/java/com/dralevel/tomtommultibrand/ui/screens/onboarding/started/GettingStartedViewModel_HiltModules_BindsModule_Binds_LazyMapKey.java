/*
 * Pairs the lazy map key name for the GettingStartedViewModel binding with a static field of that
 * type.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.started;

public final class GettingStartedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GettingStartedViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel";
}
