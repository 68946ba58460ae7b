/*
 * Builds NavigationViewModel for Dagger from four providers. The constructor stores them, and get
 * pulls one value from each and hands them to newInstance, which calls the view-model constructor.
 * create is the static entry point that wraps the same four providers in a new factory.
 * newInstance can also be called directly with ready-made dependencies, bypassing the providers.
 */
package com.dralevel.tomtommultibrand.ui.navigation;

import androidx.work.Constraints;
import androidx.work.WorkManager;

import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Constraints> constraintsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  /**
   * Providers are held, not resolved, so no dependency is fetched until get runs.
   */
  public NavigationViewModel_Factory(Provider<WorkManager> workManagerProvider,
      Provider<Constraints> constraintsProvider, Provider<LoginManager> loginManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.workManagerProvider = workManagerProvider;
    this.constraintsProvider = constraintsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Each get queries every provider once, in constructor-parameter order, and builds a new view
    // model; the argument order must match newInstance's signature, and since the four types
    // differ, a swap would not compile.
    return newInstance(workManagerProvider.get(), constraintsProvider.get(), loginManagerProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<WorkManager> workManagerProvider, Provider<Constraints> constraintsProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new NavigationViewModel_Factory(workManagerProvider, constraintsProvider, loginManagerProvider, stackNotificationUseCaseProvider);
  }

  public static NavigationViewModel newInstance(WorkManager workManager, Constraints constraints,
      LoginManager loginManager, StackNotificationUseCase stackNotificationUseCase) {
    return new NavigationViewModel(workManager, constraints, loginManager, stackNotificationUseCase);
  }
}
