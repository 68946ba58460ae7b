/*
 * Builds UploadDriveWorker from an injected Repository and DriveTrackerRepository together with
 * the Context and WorkerParameters known only at run time. The class implements no Factory
 * interface, since get must receive those runtime arguments. get resolves both providers and
 * passes the four values to newInstance, which calls the worker constructor. create wraps the two
 * providers in a new factory.
 */
package com.dralevel.tomtommultibrand.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository;

import javax.inject.Provider;

public final class UploadDriveWorker_Factory {
  private final javax.inject.Provider<Repository> repositoryProvider;

  private final javax.inject.Provider<DriveTrackerRepository> driveTrackerRepositoryProvider;

  public UploadDriveWorker_Factory(javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<DriveTrackerRepository> driveTrackerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.driveTrackerRepositoryProvider = driveTrackerRepositoryProvider;
  }

  public UploadDriveWorker get(Context context, WorkerParameters params) {
    // The providers are read on every call, and their values go first, ahead of the runtime
    // Context and WorkerParameters, matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), driveTrackerRepositoryProvider.get(), context, params);
  }

  public static UploadDriveWorker_Factory create(
      javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<DriveTrackerRepository> driveTrackerRepositoryProvider) {
    return new UploadDriveWorker_Factory(repositoryProvider, driveTrackerRepositoryProvider);
  }

  public static UploadDriveWorker newInstance(Repository repository,
      DriveTrackerRepository driveTrackerRepository, Context context, WorkerParameters params) {
    return new UploadDriveWorker(repository, driveTrackerRepository, context, params);
  }
}
