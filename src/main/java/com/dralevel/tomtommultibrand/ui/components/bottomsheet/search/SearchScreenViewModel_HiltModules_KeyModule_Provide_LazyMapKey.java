/*
 * Holds SearchScreenViewModel's fully qualified name as the text form of KeyModule's lazy class
 * key.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.search;

public final class SearchScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel";

  static SearchScreenViewModel keepFieldType;
}
