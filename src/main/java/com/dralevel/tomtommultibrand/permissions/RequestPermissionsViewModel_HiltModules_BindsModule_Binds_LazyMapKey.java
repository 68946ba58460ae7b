/*
 * Carries the lazy map key's class name as a string; the typed field ties that name to the view
 * model class.
 */
package com.dralevel.tomtommultibrand.permissions;

public final class RequestPermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel";

  static RequestPermissionsViewModel keepFieldType;
}
