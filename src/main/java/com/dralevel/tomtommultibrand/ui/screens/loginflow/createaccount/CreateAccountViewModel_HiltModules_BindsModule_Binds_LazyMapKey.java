/*
 * Supplies the string form of the CreateAccountViewModel class name as the key of the binds map
 * entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount;

public final class CreateAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Explicit reference to CreateAccountViewModel.
  static CreateAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountViewModel";
}
