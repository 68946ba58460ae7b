/*
 * Builds DriveSummaryViewModel for Dagger from providers of a Repository, a RoutePlanner and a
 * StackNotificationUseCase. The constructor and create only store the providers. get resolves each
 * one and passes the results to newInstance, which calls the view-model constructor. newInstance
 * can also be called directly with dependencies already in hand.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;
import com.obsatro.sdk.routing.RoutePlanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriveSummaryViewModel_Factory implements Factory<DriveSummaryViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<RoutePlanner> routePlannerProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  /**
   * Providers are stored unresolved, so no route planner or repository is fetched until get.
   */
  public DriveSummaryViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<RoutePlanner> routePlannerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routePlannerProvider = routePlannerProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public DriveSummaryViewModel get() {
    // Each get queries the three providers once each, in parameter order, and returns a new view
    // model.
    return newInstance(repositoryProvider.get(), routePlannerProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static DriveSummaryViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<RoutePlanner> routePlannerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new DriveSummaryViewModel_Factory(repositoryProvider, routePlannerProvider, stackNotificationUseCaseProvider);
  }

  public static DriveSummaryViewModel newInstance(Repository repository, RoutePlanner routePlanner,
      StackNotificationUseCase stackNotificationUseCase) {
    return new DriveSummaryViewModel(repository, routePlanner, stackNotificationUseCase);
  }
}
