/*
 * Holds the LoginViewModel class name as the string key for the BindsModule map entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel";
}
