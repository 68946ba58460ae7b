/*
 * String key for NavigationViewModel in BindsModule's LazyClassKey map; keepFieldType only
 * references the type.
 */
package com.dralevel.tomtommultibrand.ui.navigation;

public final class NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NavigationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel";

}
