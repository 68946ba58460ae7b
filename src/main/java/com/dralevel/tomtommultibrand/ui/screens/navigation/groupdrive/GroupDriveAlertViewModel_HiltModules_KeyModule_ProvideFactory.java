/*
 * Supplies the constant true that KeyModule contributes for GroupDriveAlertViewModel, boxed to
 * Boolean by get(), from one shared factory instance.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive;

import dagger.internal.Factory;

public final class GroupDriveAlertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupDriveAlertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupDriveAlertViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create() call, and JVM class initialization makes
   * that single instance safe to share across threads.
   */
  private static final class InstanceHolder {
    private static final GroupDriveAlertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupDriveAlertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
