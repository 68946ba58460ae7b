/*
 * Gives the provide map entry its key as the HomeViewModel class name held in a string.
 */
package com.dralevel.tomtommultibrand.ui.screens.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Explicit reference to HomeViewModel.
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel";
}
