package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom;

public final class TomTomContainerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type named by the lazy class key.
  static TomTomContainerViewModel keepFieldType;

  /**
   * Must stay equal to the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel";
}
