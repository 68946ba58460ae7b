/*
 * String key for CommunityViewModel in BindsModule's LazyClassKey map; keepFieldType only
 * references the type.
 */
package com.dralevel.tomtommultibrand.ui.screens.community;

public final class CommunityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CommunityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel";

}
