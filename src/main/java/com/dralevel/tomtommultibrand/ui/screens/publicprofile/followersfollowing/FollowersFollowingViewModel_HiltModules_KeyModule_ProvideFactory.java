/*
 * Serves KeyModule's map value as a Factory. get() boxes the result of provide(), which delegates
 * to KeyModule.provide() and so always yields true.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing;

import dagger.internal.Factory;

public final class FollowersFollowingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FollowersFollowingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FollowersFollowingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds INSTANCE on the first create() call, and JVM class initialization makes that
   * step thread-safe.
   */
  private static final class InstanceHolder {
    private static final FollowersFollowingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowersFollowingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
