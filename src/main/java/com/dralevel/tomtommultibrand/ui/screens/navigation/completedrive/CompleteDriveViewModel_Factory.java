/*
 * Builds CompleteDriveViewModel instances for the Dagger graph: the factory is constructed with
 * six providers, and each get() call pulls one value from every provider and hands them to
 * newInstance, which calls the view model constructor. create() is a static alternative to the
 * constructor, and newInstance lets a caller pass already resolved dependencies without going
 * through providers. The field order, the get() argument order and the newInstance parameter order
 * all follow the view model constructor, so a change to that constructor needs the same change in
 * all three places.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive;

import androidx.work.Constraints;
import androidx.work.WorkManager;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond the six providers, which are fixed at construction and read again on every
 * get().
 */
public final class CompleteDriveViewModel_Factory implements Factory<CompleteDriveViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Constraints> constraintsProvider;

  private final Provider<DriveTrackerRepository> driveTrackerRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public CompleteDriveViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<Constraints> constraintsProvider,
      Provider<DriveTrackerRepository> driveTrackerRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.constraintsProvider = constraintsProvider;
    this.driveTrackerRepositoryProvider = driveTrackerRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  /**
   * Resolves dependencies only when called, not at construction, so a provider that throws fails
   * this call and no view model is built; the values are read left to right in constructor order.
   */
  @Override
  public CompleteDriveViewModel get() {
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), workManagerProvider.get(), constraintsProvider.get(), driveTrackerRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static CompleteDriveViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<Constraints> constraintsProvider,
      Provider<DriveTrackerRepository> driveTrackerRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new CompleteDriveViewModel_Factory(repositoryProvider, localRepositoryProvider, workManagerProvider, constraintsProvider, driveTrackerRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the six dependencies can build the view
   * model directly.
   */
  public static CompleteDriveViewModel newInstance(Repository repository,
      LocalRepository localRepository, WorkManager workManager, Constraints constraints,
      DriveTrackerRepository driveTrackerRepository,
      StackNotificationUseCase stackNotificationUseCase) {
    return new CompleteDriveViewModel(repository, localRepository, workManager, constraints, driveTrackerRepository, stackNotificationUseCase);
  }
}
