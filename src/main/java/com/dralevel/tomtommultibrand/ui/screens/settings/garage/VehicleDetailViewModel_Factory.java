/*
 * Produces VehicleDetailViewModel instances by way of Dagger's Factory interface. Three providers
 * are stored up front by the constructor or create. On each get they are queried in the order
 * repository, local repository, stack notification use case. Their values go to newInstance, which
 * calls the view model's constructor with exactly those arguments.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleDetailViewModel_Factory implements Factory<VehicleDetailViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public VehicleDetailViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public VehicleDetailViewModel get() {
    // Because the providers are asked here and not in the constructor, every get yields a separate
    // view model, and dependency lookup is deferred until one is requested; sharing of the
    // injected objects depends on the providers.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static VehicleDetailViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new VehicleDetailViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Lets callers construct the view model from ready dependencies without creating providers or a
   * factory object.
   */
  public static VehicleDetailViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new VehicleDetailViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
