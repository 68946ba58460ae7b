/*
 * Names, as a string, the map key of MainViewModel's KeyModule entry.
 */
package com.dralevel.tomtommultibrand;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.MainViewModel";

}
