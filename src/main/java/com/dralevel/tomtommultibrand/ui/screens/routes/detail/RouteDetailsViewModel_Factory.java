/*
 * Creates RouteDetailsViewModel objects for Dagger from three providers: a Repository, a
 * LocalRepository and a StackNotificationUseCase. The constructor stores them. get asks each one
 * for a value at call time, and newInstance passes the three values to the view model's
 * constructor in that order.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteDetailsViewModel_Factory implements Factory<RouteDetailsViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public RouteDetailsViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public RouteDetailsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in repository,
    // local repository, notification order. Each call builds a new view model.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static RouteDetailsViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new RouteDetailsViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, with no providers
   * involved.
   */
  public static RouteDetailsViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new RouteDetailsViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
