/*
 * Pairs the BindsModule lazy map key, the view model's fully qualified class name, with a static
 * field typed as that class.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileViewModel";
}
