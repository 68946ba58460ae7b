/*
 * Supplies StackNotificationUseCase objects to Dagger through a no-argument Factory whose get
 * builds a new use case on every call.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications;

import dagger.internal.Factory;

public final class StackNotificationUseCase_Factory implements Factory<StackNotificationUseCase> {
  @Override
  public StackNotificationUseCase get() {
    return newInstance();
  }

  public static StackNotificationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StackNotificationUseCase newInstance() {
    return new StackNotificationUseCase();
  }

  /**
   * create always returns this one holder instance, which is built lazily the first time it is
   * used.
   */
  private static final class InstanceHolder {
    private static final StackNotificationUseCase_Factory INSTANCE = new StackNotificationUseCase_Factory();
  }
}
