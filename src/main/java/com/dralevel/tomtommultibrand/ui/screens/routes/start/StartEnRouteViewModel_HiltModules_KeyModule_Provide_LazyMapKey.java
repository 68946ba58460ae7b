/*
 * Same string key as the BindsModule entry, so both map entries for this view model line up; the
 * typed field keeps the class referenced.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

public final class StartEnRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StartEnRouteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteViewModel";
}
