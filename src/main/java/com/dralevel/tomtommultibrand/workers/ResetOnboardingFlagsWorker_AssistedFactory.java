/*
 * Assisted factory type that Hilt uses to create ResetOnboardingFlagsWorker from a runtime Context
 * and WorkerParameters.
 */
package com.dralevel.tomtommultibrand.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ResetOnboardingFlagsWorker_AssistedFactory extends WorkerAssistedFactory<ResetOnboardingFlagsWorker> {
}
