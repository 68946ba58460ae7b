package com.dralevel.tomtommultibrand.ui.screens.settings.garage;

/**
 * Key kept as a string; must equal EditVehicleViewModel's fully qualified name.
 */
public final class EditVehicleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name used as the lazy map key for EditVehicleViewModel.
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleViewModel";

  // Typed reference to the keyed class; never assigned.
  static EditVehicleViewModel keepFieldType;
}
