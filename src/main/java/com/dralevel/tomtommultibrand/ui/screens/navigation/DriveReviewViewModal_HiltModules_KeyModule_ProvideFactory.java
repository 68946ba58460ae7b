/*
 * Supplies the Boolean KeyModule entry for DriveReviewViewModal as a Dagger factory. get() and
 * provide() both end in KeyModule.provide(), and create() always returns one shared instance.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation;

import dagger.internal.Factory;

public final class DriveReviewViewModal_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DriveReviewViewModal_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DriveReviewViewModal_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds the single instance when create() first touches it, relying on class
   * initialization to do this only once.
   */
  private static final class InstanceHolder {
    private static final DriveReviewViewModal_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriveReviewViewModal_HiltModules_KeyModule_ProvideFactory();
  }
}
