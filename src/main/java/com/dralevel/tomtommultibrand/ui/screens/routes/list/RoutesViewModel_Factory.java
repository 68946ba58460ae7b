/*
 * Creates RoutesViewModel objects for Dagger from four providers: a Repository, a LocalRepository,
 * a LocationProvider and a StackNotificationUseCase. The constructor stores the providers. get
 * fetches one value from each at call time, and newInstance forwards those values to the view
 * model's constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;
import com.obsatro.sdk.location.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutesViewModel_Factory implements Factory<RoutesViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  /**
   * Supplies LocationProvider values. This field's name lacks the Provider suffix that the other
   * three fields carry.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public RoutesViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.locationProvider = locationProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public RoutesViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. Every
    // call builds a distinct view model.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), locationProvider.get(), stackNotificationUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without fetching any value yet.
   */
  public static RoutesViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new RoutesViewModel_Factory(repositoryProvider, localRepositoryProvider, locationProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Builds a view model directly from ready values, skipping the providers.
   */
  public static RoutesViewModel newInstance(Repository repository,
      LocalRepository localRepository, LocationProvider locationProvider,
      StackNotificationUseCase stackNotificationUseCase) {
    return new RoutesViewModel(repository, localRepository, locationProvider, stackNotificationUseCase);
  }
}
