package com.dralevel.tomtommultibrand.ui.screens.settings;

/**
 * Key kept as a string; must equal SettingsViewModel's fully qualified name.
 */
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name used as the lazy map key for SettingsViewModel.
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel";

  // Typed reference to the keyed class; never assigned.
  static SettingsViewModel keepFieldType;
}
