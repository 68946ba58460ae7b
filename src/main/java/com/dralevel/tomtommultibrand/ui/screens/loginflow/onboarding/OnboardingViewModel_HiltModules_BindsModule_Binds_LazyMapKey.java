/*
 * Holds the OnboardingViewModel class name as the string key for the BindsModule map entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingViewModel";
}
