/*
 * Builds HomeViewModel instances for Dagger from three stored providers. get() pulls one value
 * from each provider and hands them to newInstance, which calls the constructor. create() only
 * wraps the providers and resolves nothing, so no dependency is fetched until get() runs.
 * newInstance lets a caller that already holds all three objects skip the providers.
 */
package com.dralevel.tomtommultibrand.ui.screens.home;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public HomeViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Every call asks each provider again, so whether the repositories are shared or fresh depends
    // on how those providers are scoped; the argument order must match the HomeViewModel
    // constructor.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new HomeViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Static so callers can build the view model directly, without a factory instance.
   */
  public static HomeViewModel newInstance(Repository repository, LocalRepository localRepository,
      StackNotificationUseCase stackNotificationUseCase) {
    return new HomeViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
