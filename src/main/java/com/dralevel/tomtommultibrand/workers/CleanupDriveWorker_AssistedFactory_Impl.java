/*
 * Implements the CleanupDriveWorker assisted factory by delegating to CleanupDriveWorker_Factory.
 * create(Context, WorkerParameters) forwards the runtime arguments to the delegate's get, which
 * adds the injected dependencies. Each of the two static methods wraps a new implementation in an
 * InstanceFactory, one typed as javax.inject.Provider and the other as dagger.internal.Provider.
 * The returned provider hands back that same object on every get.
 */
package com.dralevel.tomtommultibrand.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CleanupDriveWorker_AssistedFactory_Impl implements CleanupDriveWorker_AssistedFactory {
  private final CleanupDriveWorker_Factory delegateFactory;

  CleanupDriveWorker_AssistedFactory_Impl(CleanupDriveWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CleanupDriveWorker create(Context p0, WorkerParameters p1) {
    return delegateFactory.get(p0, p1);
  }

  public static Provider<CleanupDriveWorker_AssistedFactory> create(
      CleanupDriveWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CleanupDriveWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CleanupDriveWorker_AssistedFactory> createFactoryProvider(
      CleanupDriveWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CleanupDriveWorker_AssistedFactory_Impl(delegateFactory));
  }
}
