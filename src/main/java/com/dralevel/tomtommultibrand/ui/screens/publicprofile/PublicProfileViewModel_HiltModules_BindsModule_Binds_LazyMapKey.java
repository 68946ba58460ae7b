/*
 * Pairs the lazy map key name for the PublicProfileViewModel binding with a static field of that
 * type.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile;

public final class PublicProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PublicProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileViewModel";
}
