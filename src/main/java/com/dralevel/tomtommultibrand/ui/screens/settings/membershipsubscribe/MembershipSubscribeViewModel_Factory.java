/*
 * Builds MembershipSubscribeViewModel instances for Dagger from a Repository provider and a
 * StackNotificationUseCase provider. create wraps the providers in a factory. Each get pulls one
 * value from both providers and passes them to newInstance, which calls the constructor. Every get
 * yields a new view model, and the providers' scoping decides whether the dependencies are shared.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipSubscribeViewModel_Factory implements Factory<MembershipSubscribeViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  /**
   * The providers are stored untouched, so no dependency is resolved before the first get.
   */
  public MembershipSubscribeViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public MembershipSubscribeViewModel get() {
    // The repository is requested before the notification use case, because Java evaluates
    // arguments left to right.
    return newInstance(repositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static MembershipSubscribeViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new MembershipSubscribeViewModel_Factory(repositoryProvider, stackNotificationUseCaseProvider);
  }

  public static MembershipSubscribeViewModel newInstance(Repository repository,
      StackNotificationUseCase stackNotificationUseCase) {
    return new MembershipSubscribeViewModel(repository, stackNotificationUseCase);
  }
}
