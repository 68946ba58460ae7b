/*
 * Builds TomTomContainerViewModel instances for the Dagger graph from ten dependencies: the
 * repository, the websocket manager, four use cases from the usecases package, WorkManager with
 * its Constraints, the drive tracker repository and the stack notification use case. The factory
 * only stores providers; get() resolves all ten at call time and forwards them to newInstance,
 * which calls the constructor. create() is a static alternative to the constructor, and
 * newInstance builds a view model from values a caller already holds.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom;

import androidx.work.Constraints;
import androidx.work.WorkManager;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.DrivingStateUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TextToSpeechUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomHorizonUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomUseCase;
import com.dralevel.tomtommultibrand.websocket.WebsocketManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The ten provider fields are final and set once; nothing else is cached, so one factory can serve
 * every view model it is asked for.
 */
public final class TomTomContainerViewModel_Factory implements Factory<TomTomContainerViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<WebsocketManager> websocketManagerProvider;

  private final Provider<TomTomHorizonUseCase> tomTomHorizonUseCaseProvider;

  private final Provider<DrivingStateUseCase> drivingStateUseCaseProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Constraints> constraintsProvider;

  private final Provider<DriveTrackerRepository> driveTrackerRepositoryProvider;

  private final Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  private final Provider<TomTomUseCase> tomTomUseCaseProvider;

  /**
   * Stores the providers as given without calling any of them, so a null provider or a binding
   * that fails surfaces only when get() runs.
   */
  public TomTomContainerViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<WebsocketManager> websocketManagerProvider,
      Provider<TomTomHorizonUseCase> tomTomHorizonUseCaseProvider,
      Provider<DrivingStateUseCase> drivingStateUseCaseProvider,
      Provider<WorkManager> workManagerProvider, Provider<Constraints> constraintsProvider,
      Provider<DriveTrackerRepository> driveTrackerRepositoryProvider,
      Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider,
      Provider<TomTomUseCase> tomTomUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.websocketManagerProvider = websocketManagerProvider;
    this.tomTomHorizonUseCaseProvider = tomTomHorizonUseCaseProvider;
    this.drivingStateUseCaseProvider = drivingStateUseCaseProvider;
    this.workManagerProvider = workManagerProvider;
    this.constraintsProvider = constraintsProvider;
    this.driveTrackerRepositoryProvider = driveTrackerRepositoryProvider;
    this.textToSpeechUseCaseProvider = textToSpeechUseCaseProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
    this.tomTomUseCaseProvider = tomTomUseCaseProvider;
  }

  /**
   * Resolves all ten providers on every call, left to right in constructor order; if any provider
   * throws, the values already read go unused and no view model is built.
   */
  @Override
  public TomTomContainerViewModel get() {
    return newInstance(repositoryProvider.get(), websocketManagerProvider.get(), tomTomHorizonUseCaseProvider.get(), drivingStateUseCaseProvider.get(), workManagerProvider.get(), constraintsProvider.get(), driveTrackerRepositoryProvider.get(), textToSpeechUseCaseProvider.get(), stackNotificationUseCaseProvider.get(), tomTomUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point so callers need not name the
   * constructor.
   */
  public static TomTomContainerViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<WebsocketManager> websocketManagerProvider,
      Provider<TomTomHorizonUseCase> tomTomHorizonUseCaseProvider,
      Provider<DrivingStateUseCase> drivingStateUseCaseProvider,
      Provider<WorkManager> workManagerProvider, Provider<Constraints> constraintsProvider,
      Provider<DriveTrackerRepository> driveTrackerRepositoryProvider,
      Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider,
      Provider<TomTomUseCase> tomTomUseCaseProvider) {
    return new TomTomContainerViewModel_Factory(repositoryProvider, websocketManagerProvider, tomTomHorizonUseCaseProvider, drivingStateUseCaseProvider, workManagerProvider, constraintsProvider, driveTrackerRepositoryProvider, textToSpeechUseCaseProvider, stackNotificationUseCaseProvider, tomTomUseCaseProvider);
  }

  /**
   * Bypasses the providers; the argument list mirrors the TomTomContainerViewModel constructor, so
   * changing that constructor means changing this signature, get(), create(), the constructor here
   * and the provider fields together.
   */
  public static TomTomContainerViewModel newInstance(Repository repository,
      WebsocketManager websocketManager, TomTomHorizonUseCase tomTomHorizonUseCase,
      DrivingStateUseCase drivingStateUseCase, WorkManager workManager, Constraints constraints,
      DriveTrackerRepository driveTrackerRepository, TextToSpeechUseCase textToSpeechUseCase,
      StackNotificationUseCase stackNotificationUseCase, TomTomUseCase tomTomUseCase) {
    return new TomTomContainerViewModel(repository, websocketManager, tomTomHorizonUseCase, drivingStateUseCase, workManager, constraints, driveTrackerRepository, textToSpeechUseCase, stackNotificationUseCase, tomTomUseCase);
  }
}
