/*
 * Builds InterestsViewModel instances for Dagger from three providers: repository, local
 * repository and notification use case. The constructor stores the providers once, and each get()
 * call pulls a value from every provider and passes them to newInstance. The static create method
 * wraps providers into a factory, while newInstance builds the view model from dependencies that
 * are already resolved.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.interests;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestsViewModel_Factory implements Factory<InterestsViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public InterestsViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public InterestsViewModel get() {
    // Every call makes a new view model, and the providers are resolved in field order. Whether
    // the repositories are shared between view models depends on their own bindings, not on this
    // factory.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static InterestsViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new InterestsViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * The argument order must match the InterestsViewModel constructor: repository, then local
   * repository, then notification use case.
   */
  public static InterestsViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new InterestsViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
