/*
 * Supplies the StackNotificationUseCase from ApplicationModule's shared INSTANCE. get calls the
 * module each time, so any reuse of the result depends on the module or the component's scope, not
 * on this factory.
 */
package com.dralevel.tomtommultibrand.di;

import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideStackNotificationFactory implements Factory<StackNotificationUseCase> {
  @Override
  public StackNotificationUseCase get() {
    return provideStackNotification();
  }

  public static ApplicationModule_ProvideStackNotificationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StackNotificationUseCase provideStackNotification() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideStackNotification());
  }

  /**
   * Holds the single stateless factory, built on first use of create.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideStackNotificationFactory INSTANCE = new ApplicationModule_ProvideStackNotificationFactory();
  }
}
