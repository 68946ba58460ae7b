/*
 * Builds FollowersFollowingViewModel instances for Dagger from three Providers held in final
 * fields. create() wraps the providers in a new factory. Each get() asks the repository, local
 * repository and notification use case providers for a value, in that order, and passes them to
 * newInstance. newInstance is the one place that calls the view model constructor, and it can be
 * called directly when the three dependencies are already resolved.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowersFollowingViewModel_Factory implements Factory<FollowersFollowingViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public FollowersFollowingViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public FollowersFollowingViewModel get() {
    // Every call builds a new view model, because nothing is cached here; whether its three
    // dependencies are shared between view models depends on how each provider is scoped.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static FollowersFollowingViewModel_Factory create(
      Provider<Repository> repositoryProvider, Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new FollowersFollowingViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  public static FollowersFollowingViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new FollowersFollowingViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
