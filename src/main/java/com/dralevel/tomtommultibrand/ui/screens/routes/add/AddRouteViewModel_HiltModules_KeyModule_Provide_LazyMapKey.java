/*
 * Keeps the full class name used as the lazy map key, and a field typed to that class.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add;

public final class AddRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddRouteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteViewModel";

}
