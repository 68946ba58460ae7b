/*
 * String key for AllDrivesViewModel in KeyModule's map; it equals the BindsModule key string.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives;

public final class AllDrivesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AllDrivesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel";

}
