/*
 * Gives StartRouteViewModel's full class name as the string map key, with a typed field that keeps
 * the class referenced.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

public final class StartRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StartRouteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.routes.start.StartRouteViewModel";
}
