/*
 * Implements the UploadDriveWorker assisted factory as a thin wrapper around
 * UploadDriveWorker_Factory: create passes the Context and WorkerParameters straight to the
 * delegate's get. Each of the two static methods wraps one new implementation in an
 * InstanceFactory, typed as javax.inject.Provider or as dagger.internal.Provider, so the component
 * gets the same object each time it asks.
 */
package com.dralevel.tomtommultibrand.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadDriveWorker_AssistedFactory_Impl implements UploadDriveWorker_AssistedFactory {
  private final UploadDriveWorker_Factory delegateFactory;

  UploadDriveWorker_AssistedFactory_Impl(UploadDriveWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadDriveWorker create(Context p0, WorkerParameters p1) {
    return delegateFactory.get(p0, p1);
  }

  public static Provider<UploadDriveWorker_AssistedFactory> create(
      UploadDriveWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadDriveWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadDriveWorker_AssistedFactory> createFactoryProvider(
      UploadDriveWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadDriveWorker_AssistedFactory_Impl(delegateFactory));
  }
}
