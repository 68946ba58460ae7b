/*
 * Builds ResetOnboardingFlagsWorker from an injected LocalRepository plus the Context and
 * WorkerParameters passed at run time. get resolves the repository provider on each call and hands
 * all three values to newInstance, which calls the worker constructor. create wraps a provider in
 * a new factory for the component to use.
 */
package com.dralevel.tomtommultibrand.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dralevel.tomtommultibrand.repository.LocalRepository;

import javax.inject.Provider;

public final class ResetOnboardingFlagsWorker_Factory {
  private final javax.inject.Provider<LocalRepository> localRepositoryProvider;

  public ResetOnboardingFlagsWorker_Factory(
      javax.inject.Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  public ResetOnboardingFlagsWorker get(Context context, WorkerParameters params) {
    return newInstance(localRepositoryProvider.get(), context, params);
  }

  public static ResetOnboardingFlagsWorker_Factory create(
      javax.inject.Provider<LocalRepository> localRepositoryProvider) {
    return new ResetOnboardingFlagsWorker_Factory(localRepositoryProvider);
  }

  public static ResetOnboardingFlagsWorker newInstance(LocalRepository localRepository,
      Context context, WorkerParameters params) {
    return new ResetOnboardingFlagsWorker(localRepository, context, params);
  }
}
