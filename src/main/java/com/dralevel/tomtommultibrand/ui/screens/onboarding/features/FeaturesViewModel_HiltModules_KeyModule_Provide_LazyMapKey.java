package com.dralevel.tomtommultibrand.ui.screens.onboarding.features;

/**
 * Holds the ViewModel's class name for the lazy class-key map binding.
 */
public final class FeaturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FeaturesViewModel keepFieldType;

  /**
   * Must equal FeaturesViewModel's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel";
}
