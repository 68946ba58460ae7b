/*
 * Builds EditProfileViewModel instances for Dagger from Repository, LocalRepository and
 * StackNotificationUseCase providers. create wraps the providers in a factory. Each get draws one
 * value from every provider and passes them to newInstance, which calls the constructor. A new
 * view model results on each get, and each provider's scoping decides whether a dependency is
 * shared.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get runs.
   */
  public EditProfileViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // With left-to-right argument evaluation, the providers are called in the order repository,
    // local repository, notification use case.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static EditProfileViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new EditProfileViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  public static EditProfileViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new EditProfileViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
