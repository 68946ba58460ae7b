/*
 * Builds DriveReviewViewModal instances for Dagger from three providers: the repository, the local
 * repository and the notification use case. get() asks each provider for a value on every call and
 * passes the values through newInstance into the constructor. create() only stores the providers,
 * and newInstance bypasses them.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriveReviewViewModal_Factory implements Factory<DriveReviewViewModal> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public DriveReviewViewModal_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public DriveReviewViewModal get() {
    // The providers are asked in constructor order: repository, local repository, notification use
    // case. A new view model is built each time, even when a provider returns a shared object.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  /**
   * Static entry point that stores the three providers without asking any of them for a value, so
   * resolution waits for get().
   */
  public static DriveReviewViewModal_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new DriveReviewViewModal_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without providers.
   */
  public static DriveReviewViewModal newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new DriveReviewViewModal(repository, localRepository, stackNotificationUseCase);
  }
}
