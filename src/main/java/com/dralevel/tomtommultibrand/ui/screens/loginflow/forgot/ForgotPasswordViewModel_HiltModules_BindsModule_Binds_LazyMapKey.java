/*
 * Holds the ForgotPasswordViewModel class name as the string key of the binds map entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot;

public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Explicit reference to ForgotPasswordViewModel.
  static ForgotPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel";
}
