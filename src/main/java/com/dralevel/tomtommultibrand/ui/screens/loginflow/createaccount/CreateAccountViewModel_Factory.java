/*
 * Builds CreateAccountViewModel instances for Dagger from two stored providers. get() resolves the
 * notification use case and the login manager, then passes them to newInstance, which runs the
 * constructor. create() wraps the providers without resolving them, so nothing is fetched until
 * get() is called.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount;

import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public CreateAccountViewModel_Factory(
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public CreateAccountViewModel get() {
    // Providers are queried on each call, so scoping decides whether instances repeat; the
    // argument order must follow the constructor, with the notification use case first.
    return newInstance(stackNotificationUseCaseProvider.get(), loginManagerProvider.get());
  }

  public static CreateAccountViewModel_Factory create(
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new CreateAccountViewModel_Factory(stackNotificationUseCaseProvider, loginManagerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without any provider.
   */
  public static CreateAccountViewModel newInstance(
      StackNotificationUseCase stackNotificationUseCase, LoginManager loginManager) {
    return new CreateAccountViewModel(stackNotificationUseCase, loginManager);
  }
}
