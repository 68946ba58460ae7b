/*
 * Holds the MilestonesViewModel class name as the string key for the KeyModule map entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones;

public final class MilestonesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MilestonesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesViewModel";
}
