/*
 * Builds LoginViewModel instances for Dagger. The factory keeps one Provider for each constructor
 * argument. Each get() call asks every provider for a value and passes the three values through
 * newInstance into the constructor. create() only stores providers, while newInstance takes
 * ready-made dependencies and uses no providers at all.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.login;

import com.google.firebase.auth.FirebaseAuth;
import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public LoginViewModel_Factory(Provider<FirebaseAuth> authProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.authProvider = authProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are asked in constructor order: auth, login manager, notification use case. A
    // new LoginViewModel is built on every call, even if a provider hands back the same object
    // each time.
    return newInstance(authProvider.get(), loginManagerProvider.get(), stackNotificationUseCaseProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public static LoginViewModel_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new LoginViewModel_Factory(authProvider, loginManagerProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build the view model directly.
   */
  public static LoginViewModel newInstance(FirebaseAuth auth, LoginManager loginManager,
      StackNotificationUseCase stackNotificationUseCase) {
    return new LoginViewModel(auth, loginManager, stackNotificationUseCase);
  }
}
