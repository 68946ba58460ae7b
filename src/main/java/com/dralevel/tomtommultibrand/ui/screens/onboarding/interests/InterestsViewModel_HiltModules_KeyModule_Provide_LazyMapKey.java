/*
 * Pairs the lazy map key name for the InterestsViewModel flag with a static field of that type.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.interests;

public final class InterestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InterestsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel";
}
