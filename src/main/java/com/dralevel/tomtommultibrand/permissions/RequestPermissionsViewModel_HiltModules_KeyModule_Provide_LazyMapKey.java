/*
 * Holds the key module's class key name as a string, together with a field of the view model type.
 */
package com.dralevel.tomtommultibrand.permissions;

public final class RequestPermissionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel";

  static RequestPermissionsViewModel keepFieldType;
}
