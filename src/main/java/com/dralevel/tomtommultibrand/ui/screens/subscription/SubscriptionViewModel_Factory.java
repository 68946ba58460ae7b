/*
 * Builds SubscriptionViewModel instances for Dagger from a LocalRepository and a
 * StackNotificationUseCase. The factory holds one Provider per constructor dependency, and get()
 * asks both providers for a value and passes them to newInstance, which calls the constructor.
 * create() is the static entry point that wires a factory from providers. newInstance lets a
 * caller that already holds both dependencies skip the providers.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public SubscriptionViewModel_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Dependencies are resolved on each call instead of being cached in the factory, and
    // newInstance always calls the constructor, so every get() returns a new view model.
    return newInstance(localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new SubscriptionViewModel_Factory(localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  public static SubscriptionViewModel newInstance(LocalRepository localRepository,
      StackNotificationUseCase stackNotificationUseCase) {
    return new SubscriptionViewModel(localRepository, stackNotificationUseCase);
  }
}
