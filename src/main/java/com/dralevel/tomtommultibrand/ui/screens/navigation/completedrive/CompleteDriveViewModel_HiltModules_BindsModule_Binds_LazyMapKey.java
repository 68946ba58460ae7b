package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive;

public final class CompleteDriveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type named by the lazy class key.
  static CompleteDriveViewModel keepFieldType;

  /**
   * Must stay equal to the view model's fully qualified class name, which serves as the key.
   */
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel";
}
