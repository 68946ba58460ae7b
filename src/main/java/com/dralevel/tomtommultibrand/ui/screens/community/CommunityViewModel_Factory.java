/*
 * Builds CommunityViewModel for Dagger from providers of a Repository, a LocalRepository and a
 * StackNotificationUseCase. The constructor and create both just store the three providers. get
 * resolves each one and passes the results to newInstance, which calls the view-model constructor.
 * newInstance can be used on its own with ready-made dependencies.
 */
package com.dralevel.tomtommultibrand.ui.screens.community;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  /**
   * Nothing is resolved here, so construction stays cheap.
   */
  public CommunityViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public CommunityViewModel get() {
    // Every get call yields a new view model; the providers are queried in the order repository,
    // local repository, notification use case, each exactly once.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static CommunityViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new CommunityViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  public static CommunityViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new CommunityViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
