/*
 * Creates TomTomHorizonUseCase objects for Dagger from one StackNotificationUseCase dependency.
 * The dependency is kept as a Provider and resolved only when get() is called. The static create
 * and newInstance methods let callers build either the factory or the use case directly.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases;

import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TomTomHorizonUseCase_Factory implements Factory<TomTomHorizonUseCase> {
  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public TomTomHorizonUseCase_Factory(
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public TomTomHorizonUseCase get() {
    // A new TomTomHorizonUseCase is built on every call, while the notification use case comes
    // from whatever its provider returns.
    return newInstance(stackNotificationUseCaseProvider.get());
  }

  public static TomTomHorizonUseCase_Factory create(
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new TomTomHorizonUseCase_Factory(stackNotificationUseCaseProvider);
  }

  public static TomTomHorizonUseCase newInstance(
      StackNotificationUseCase stackNotificationUseCase) {
    // Lets code that already holds a StackNotificationUseCase build the use case without going
    // through a Provider.
    return new TomTomHorizonUseCase(stackNotificationUseCase);
  }
}
