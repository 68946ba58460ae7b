package com.dralevel.tomtommultibrand.ui.components.bottomsheet.search;

public final class SearchScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to SearchScreenViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel";

  static SearchScreenViewModel keepFieldType;
}
