package com.dralevel.tomtommultibrand.ui.screens.settings.garage;

/**
 * Key kept as a string; must equal VehicleDetailViewModel's fully qualified name.
 */
public final class VehicleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key for VehicleDetailViewModel.
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailViewModel";

  // Typed reference to the keyed class; never assigned.
  static VehicleDetailViewModel keepFieldType;
}
