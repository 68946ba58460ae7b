/*
 * Clears the skipped flag on the five onboarding steps kept in the local repository, so a user who
 * skipped them sees them again. It reads the stored steps once from the repository's flow, copies
 * them with each skipped flag set to false, and writes them back.
 */
package com.dralevel.tomtommultibrand.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dralevel.tomtommultibrand.repository.LocalRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class ResetOnboardingFlagsWorker @AssistedInject constructor(
    private val localRepository: LocalRepository,
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params){

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Timber.d("--- Resetting skipped steps in the  onboarding ---")
        // debounce(300) lets a value through only after 300 ms with no newer one, so first()
        // returns the settled value of a burst of emissions rather than an early one.
        val step = localRepository.getOnboardingSteps()
            .debounce(300)
            .first()
        if (step != null) {
            // Only the skipped flags are cleared. copy keeps every other field as stored.
            val updated = step.copy(
                onboardingIntroductionComplete = step.onboardingIntroductionComplete.copy(skipped = false),
                onboardingGettingStartedComplete = step.onboardingGettingStartedComplete.copy(skipped = false),
                onboardingInterestsComplete = step.onboardingInterestsComplete.copy(skipped = false),
                onboardingVehicleAdded = step.onboardingVehicleAdded.copy(skipped = false),
                onboardingGoalSet = step.onboardingGoalSet.copy(skipped = false)
            )
            localRepository.saveOnboardingSteps(updated)
            Timber.d("Onboarding steps reset - DONE - ")
        }
        // Success is reported even when no steps were stored and nothing was saved.
        Result.success()
    }
}
