/*
 * Produces UserRoutesViewModel for Dagger from three Providers kept in final fields. create()
 * wraps the providers in a new factory. Each get() pulls the repository, the local repository and
 * the notification use case from their providers, in that order, and forwards them to newInstance.
 * newInstance calls the constructor and can also be used on its own when the three dependencies
 * are already at hand.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRoutesViewModel_Factory implements Factory<UserRoutesViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public UserRoutesViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public UserRoutesViewModel get() {
    // Every call yields a new UserRoutesViewModel, since nothing is cached here; whether its
    // dependencies are shared depends on the providers' scopes.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static UserRoutesViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new UserRoutesViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  public static UserRoutesViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new UserRoutesViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
