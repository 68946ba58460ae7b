/*
 * Builds PublicProfileViewModel instances for Dagger from three providers: repository, local
 * repository and notification use case. The constructor stores the providers once, and each get()
 * call resolves every provider and passes the results to newInstance. The static create method
 * wraps providers into a factory, while newInstance builds the view model from dependencies that
 * are already resolved.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicProfileViewModel_Factory implements Factory<PublicProfileViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public PublicProfileViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public PublicProfileViewModel get() {
    // Every call makes a new view model, and the providers are resolved in field order. Whether
    // the dependencies are shared depends on their own bindings.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static PublicProfileViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new PublicProfileViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * The argument order must match the PublicProfileViewModel constructor: repository, then local
   * repository, then notification use case.
   */
  public static PublicProfileViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new PublicProfileViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
