/*
 * Implements the ResetOnboardingFlagsWorker assisted factory by forwarding each create(Context,
 * WorkerParameters) call to ResetOnboardingFlagsWorker_Factory.get, which supplies the injected
 * LocalRepository. Both static methods wrap a fresh implementation in an InstanceFactory, typed
 * once as javax.inject.Provider and once as dagger.internal.Provider. Whichever type the component
 * asks for, its provider returns that single implementation object on each call.
 */
package com.dralevel.tomtommultibrand.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ResetOnboardingFlagsWorker_AssistedFactory_Impl implements ResetOnboardingFlagsWorker_AssistedFactory {
  private final ResetOnboardingFlagsWorker_Factory delegateFactory;

  ResetOnboardingFlagsWorker_AssistedFactory_Impl(
      ResetOnboardingFlagsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ResetOnboardingFlagsWorker create(Context p0, WorkerParameters p1) {
    return delegateFactory.get(p0, p1);
  }

  public static Provider<ResetOnboardingFlagsWorker_AssistedFactory> create(
      ResetOnboardingFlagsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ResetOnboardingFlagsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ResetOnboardingFlagsWorker_AssistedFactory> createFactoryProvider(
      ResetOnboardingFlagsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ResetOnboardingFlagsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
