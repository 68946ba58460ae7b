/*
 * Adds the ResetOnboardingFlagsWorker assisted factory to a Dagger map of worker factories, keyed
 * by a string equal to the worker's fully qualified class name.
 */
package com.dralevel.tomtommultibrand.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ResetOnboardingFlagsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dralevel.tomtommultibrand.workers.ResetOnboardingFlagsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ResetOnboardingFlagsWorker_AssistedFactory assistedFactory);
}
