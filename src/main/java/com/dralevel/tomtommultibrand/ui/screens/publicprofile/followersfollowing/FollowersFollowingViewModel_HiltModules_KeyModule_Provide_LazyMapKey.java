/*
 * Holds the class-name string that keys the KeyModule map entry, plus a field that keeps
 * FollowersFollowingViewModel's type referenced.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing;

public final class FollowersFollowingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel";

  static FollowersFollowingViewModel keepFieldType;
}
