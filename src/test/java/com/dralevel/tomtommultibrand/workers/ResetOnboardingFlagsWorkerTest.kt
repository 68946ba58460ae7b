/*
 * Stores three onboarding steps, one completed and two skipped. It then builds
 * ResetOnboardingFlagsWorker through its assisted factory classes and Hilt's worker factory, and
 * runs doWork directly. The worker must succeed, clear both skip flags and leave the completed
 * step unchanged.
 */
package com.dralevel.tomtommultibrand.workers

import android.content.Context
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.dralevel.tomtommultibrand.dto.Onboarding
import com.dralevel.tomtommultibrand.dto.OnboardingStepState
import com.dralevel.tomtommultibrand.repository.LocalRepositoryImpl
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reset worker, built by its committed assisted factory, offers skipped onboarding steps again. */
@RunWith(RobolectricTestRunner::class)
class ResetOnboardingFlagsWorkerTest {

    @Test
    fun resetClearsTheStoredSkipFlagsAndKeepsCompletion() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val localRepository = LocalRepositoryImpl(context, Gson())
        localRepository.saveOnboardingSteps(
            Onboarding(
                onboardingIntroductionComplete = OnboardingStepState(completed = true, skipped = false),
                onboardingGettingStartedComplete = OnboardingStepState(completed = false, skipped = true),
                onboardingGoalSet = OnboardingStepState(completed = false, skipped = true),
            )
        )
        // The generated factory takes a provider of the repository, so the worker reads and writes
        // the same store the test filled.
        val assisted = ResetOnboardingFlagsWorker_AssistedFactory_Impl
            .create(ResetOnboardingFlagsWorker_Factory.create { localRepository })
        val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(ResetOnboardingFlagsWorker::class.java.name to javax.inject.Provider { assisted.get() })
        )
        // The builder asks the given factory for the worker, which is how the worker receives the
        // repository.
        val worker = TestListenableWorkerBuilder<ResetOnboardingFlagsWorker>(context)
            .setWorkerFactory(workerFactory)
            .build()

        // doWork is called directly, without WorkManager scheduling.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        val steps = localRepository.getOnboardingSteps().first()
        // The completed step keeps its state, while both skipped steps become neither completed
        // nor skipped.
        assertEquals(OnboardingStepState(completed = true, skipped = false), steps.onboardingIntroductionComplete)
        assertEquals(OnboardingStepState(completed = false, skipped = false), steps.onboardingGettingStartedComplete)
        assertEquals(OnboardingStepState(completed = false, skipped = false), steps.onboardingGoalSet)
    }
}
