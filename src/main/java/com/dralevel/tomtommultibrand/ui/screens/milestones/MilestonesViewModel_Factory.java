/*
 * Builds MilestonesViewModel instances for Dagger from two providers: the repository and the
 * notification use case. get() asks both providers for a value on each call and passes the pair
 * through newInstance into the constructor. create() wraps the providers without resolving them.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MilestonesViewModel_Factory implements Factory<MilestonesViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public MilestonesViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public MilestonesViewModel get() {
    // The repository is fetched first, then the notification use case, matching the constructor's
    // parameter order. Every call returns a new view model.
    return newInstance(repositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static MilestonesViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new MilestonesViewModel_Factory(repositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static MilestonesViewModel newInstance(Repository repository,
      StackNotificationUseCase stackNotificationUseCase) {
    return new MilestonesViewModel(repository, stackNotificationUseCase);
  }
}
