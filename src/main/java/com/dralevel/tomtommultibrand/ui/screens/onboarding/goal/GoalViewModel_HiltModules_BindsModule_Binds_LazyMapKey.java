package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal;

/**
 * Holds the ViewModel's class name for the lazy class-key map binding.
 */
public final class GoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GoalViewModel keepFieldType;

  /**
   * Must equal GoalViewModel's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel";
}
