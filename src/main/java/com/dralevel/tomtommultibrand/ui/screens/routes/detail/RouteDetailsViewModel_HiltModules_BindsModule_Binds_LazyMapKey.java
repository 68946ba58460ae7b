/*
 * Keeps the full class name used as the lazy map key, and a field typed to that class.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail;

public final class RouteDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RouteDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailsViewModel";

}
