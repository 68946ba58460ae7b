/*
 * Builds SettingsViewModel instances through Dagger's Factory interface. The constructor, or the
 * static create method, stores three providers. Each get call asks every provider for a value, in
 * the order repository, login manager, notification use case. It then passes those values to
 * newInstance, which calls the view model constructor directly.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings;

import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public SettingsViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Values are fetched from the providers at each call, not once at construction, so each get
    // builds a new view model; whether the dependencies behind it are shared is decided by the
    // providers.
    return newInstance(repositoryProvider.get(), loginManagerProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new SettingsViewModel_Factory(repositoryProvider, loginManagerProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Static and provider-free, so code that already holds the three dependencies can construct the
   * view model without building a factory.
   */
  public static SettingsViewModel newInstance(Repository repository, LoginManager loginManager,
      StackNotificationUseCase stackNotificationUseCase) {
    return new SettingsViewModel(repository, loginManager, stackNotificationUseCase);
  }
}
