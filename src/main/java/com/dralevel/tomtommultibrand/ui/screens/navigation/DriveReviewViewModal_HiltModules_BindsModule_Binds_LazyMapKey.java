/*
 * Holds the DriveReviewViewModal class name as the string key for the BindsModule map entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation;

public final class DriveReviewViewModal_HiltModules_BindsModule_Binds_LazyMapKey {
  static DriveReviewViewModal keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewViewModal";
}
