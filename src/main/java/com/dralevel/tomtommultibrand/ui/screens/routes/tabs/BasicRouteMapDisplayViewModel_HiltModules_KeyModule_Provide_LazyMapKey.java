/*
 * Matches the BindsModule key string, so both map entries for this view model share one key; the
 * typed field keeps the class referenced.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs;

public final class BasicRouteMapDisplayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BasicRouteMapDisplayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel";
}
