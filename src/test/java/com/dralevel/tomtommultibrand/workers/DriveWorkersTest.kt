/*
 * Builds the drive workers and their collaborators by hand from the app's DI modules, runs them
 * through a test WorkManager, and talks to the backend replacement started once for the class.
 * setUp wires a worker factory for the cleanup and upload workers, clears stored points and signs
 * in a new account. Each test makes drives and stores points for them. It then triggers the work
 * by building NavigationViewModel or by stopping a drive in CompleteDriveViewModel, and drives
 * that work to its end with runEnqueued. Finally it compares the stored points, the uploaded
 * points and the drive's status on the backend.
 */
package com.dralevel.tomtommultibrand.workers

import android.app.Application
import android.os.Looper
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.dralevel.tomtommultibrand.di.NetworkModule
import com.dralevel.tomtommultibrand.di.RepositoryModule
import com.dralevel.tomtommultibrand.di.RoomModule
import com.dralevel.tomtommultibrand.di.WorkManagerModule
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.network.remote.interceptors.RequestInterceptor
import com.dralevel.tomtommultibrand.repository.DataSource
import com.dralevel.tomtommultibrand.repository.LocalRepositoryImpl
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers

/**
 * The drive workers as the app builds and enqueues them, against the backend replacement: leftover drives
 * uploaded and completed at start, a finished drive uploaded in batches with progress, and what they
 * rest on (stored points deleted only after their batch is taken, a failed batch kept).
 */
@RunWith(RobolectricTestRunner::class)
class DriveWorkersTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * FirebaseApp must be initialized before FirebaseAuth.getInstance, which needs a default app.
     */
    private val auth = FirebaseApp.initializeApp(context).let { FirebaseAuth.getInstance() }
    private val loginManager = LoginManager(auth)
    /**
     * Builds the repository through the same provider chain as DI: an OkHttp client carrying the
     * login manager's interceptor, Retrofit, the service API, the DataSource and finally the
     * repository.
     */
    private val repository = NetworkModule().run {
        val client = provideOkHttpClient(RequestInterceptor(loginManager))
        val retrofit = provideRetrofit(
            provideBaseUrl(), provideGsonConverterFactory(provideGson()), provideScalarsConverterFactory(), client
        )
        RepositoryModule().provideRepository(DataSource(provideServiceApi(retrofit)))
    }
    private val driveTrackers = RoomModule().providesDriveTrackerRepository(context)
    private val constraints = WorkManagerModule().providesDriveConstraints()
    /**
     * Set in setUp only after the test WorkManager has been initialized.
     */
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() = runBlocking {
        // Each assisted factory gets provider lambdas for the shared repository and drive store,
        // so the workers use the same instances as the test.
        val cleanup = CleanupDriveWorker_AssistedFactory_Impl
            .create(CleanupDriveWorker_Factory.create({ repository }, { driveTrackers }))
        val upload = UploadDriveWorker_AssistedFactory_Impl
            .create(UploadDriveWorker_Factory.create({ repository }, { driveTrackers }))
        // WorkManager asks this factory for a worker by class name, and the map answers for the
        // two drive workers.
        val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(
                CleanupDriveWorker::class.java.name to Provider { cleanup.get() },
                UploadDriveWorker::class.java.name to Provider { upload.get() },
            )
        )
        // SynchronousExecutor runs the work on the thread that releases it, so runEnqueued sees
        // each state change without extra threads.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        workManager = WorkManagerModule().providesWorkManager(context)
        // The database outlives a test; what an earlier test left would be a leftover drive here.
        driveTrackers.clearDriveTrackers()
        // A random email gives every run a new account on the backend.
        loginManager.createAccount("Dana", "dana-${UUID.randomUUID()}@example.com", "password1")
        // The main looper is idled so that the callbacks from account creation have run before the
        // token is updated.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        loginManager.updateToken()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * getOrThrow fails the test if the backend refuses to create the drive.
     */
    private fun newDrive(): String = runBlocking { repository.createDrive("", "In Progress").getOrThrow().id }

    /**
     * Each point is distinct: latitude grows by 1e-4 and timestamp by 1000 ms per index, so a
     * count of 3 gives latitudes 51.5, 51.5001 and 51.5002.
     */
    private fun store(driveId: String, count: Int) = runBlocking {
        repeat(count) {
            driveTrackers.insertDriveTracker(
                DriveTracker(
                    driveId = driveId, speed = 30.0, latitude = 51.5 + it / 1e4, longitude = -0.12,
                    timestamp = 1_700_000_000_000 + it * 1000L, altitude = 0f
                )
            )
        }
    }

    /**
     * The first emission of the stream is the current count for the drive.
     */
    private fun stored(driveId: String) = runBlocking { driveTrackers.getDriveTrackersStream(driveId).first().size }

    private fun uploaded(driveId: String) = runBlocking { repository.getDriveSummaryDetail(driveId).getOrThrow() }

    /** Waits for the work of [workerClass] that the app enqueued, meets its network constraint and waits for its end. */
    private fun runEnqueued(workerClass: Class<*>, onMainLooper: () -> Unit = {}): WorkInfo {
        // The deadline is 60 seconds from now, checked on every poll.
        val end = System.currentTimeMillis() + 60_000
        // Each poll idles the main looper, runs the caller's hook, fails with "timed out" past the
        // deadline and sleeps 20 ms before reading the work again.
        fun poll(): List<WorkInfo> {
            shadowOf(Looper.getMainLooper()).idle()
            onMainLooper()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            return workManager.getWorkInfosByTag(workerClass.name).get()
        }
        var work = workManager.getWorkInfosByTag(workerClass.name).get()
        // The work is looked up by its tag, the worker's class name, until the app has enqueued
        // it.
        while (work.isEmpty()) work = poll()
        // In the test WorkManager the constraints are met only when set here; single() also fails
        // if more than one work carries the tag.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.single().id)
        // Polls until the work is finished, that is, succeeded, failed or cancelled.
        while (!work.single().state.isFinished) work = poll()
        return work.single()
    }

    private fun completeDriveViewModel(driveId: String) = CompleteDriveViewModel(
        repository, LocalRepositoryImpl(context, Gson()), workManager, constraints, driveTrackers,
        StackNotificationUseCase()
    ).apply { setDriveId(driveId) }

    @Test
    fun atStartTheLeftoverDrivesAreUploadedAndCompleted() {
        val first = newDrive()
        val second = newDrive()
        store(first, 3)
        store(second, 2)

        // The view model is built only for its side effect, enqueuing the cleanup work that
        // runEnqueued then waits for.
        NavigationViewModel(workManager, constraints, loginManager, StackNotificationUseCase())

        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueued(CleanupDriveWorker::class.java).state)
        // The sum is zero only if both drives' points are gone.
        assertEquals(0, stored(first) + stored(second))
        // Each drive on the backend holds exactly the points stored for it, 3 and 2.
        assertEquals(listOf(3, 2), listOf(first, second).map { uploaded(it).route.routePoints.size })
        assertEquals(listOf("Completed", "Completed"), listOf(first, second).map { uploaded(it).status })
    }

    @Test
    fun afterStopDriveTheStoredPointsAreUploadedInBatchesWithProgress() {
        val drive = newDrive()
        // Storing one point more than a batch holds forces a second batch for the last point, 1001
        // points in all.
        store(drive, UploadDriveWorker.TRACKERS_PER_BATCH + 1)
        val viewModel = completeDriveViewModel(drive)

        viewModel.stopDrive()
        val progress = mutableSetOf<Int>()
        // The progress is sampled on every poll, and the set drops repeated values.
        val info = runEnqueued(UploadDriveWorker::class.java) { progress += viewModel.backendState.value.uploadProgress }

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // 1000 of the 1001 points went up in the first batch, the last one in the second.
        assertTrue(progress.toString(), 99 in progress)
        // The finished work reaches the view model through WorkManager's LiveData, posted from its own thread.
        val end = System.currentTimeMillis() + 10_000
        // The wait is capped at 10 seconds, and the main looper is idled so the posted result can
        // arrive.
        while (viewModel.backendState.value.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(viewModel.backendState.value.isLoading)
        assertEquals(0, stored(drive))
        assertEquals(1001, uploaded(drive).route.routePoints.size)
        // The upload alone leaves the drive in progress, unlike the cleanup, which completes it.
        assertEquals("In Progress", uploaded(drive).status)
    }

    @Test
    fun aBatchTheBackendRefusesStaysStoredAndFailsTheWork() {
        // A random id names a drive the backend does not know, so its batch is refused.
        val unknownDrive = UUID.randomUUID().toString()
        store(unknownDrive, 2)

        completeDriveViewModel(unknownDrive).stopDrive()
        assertEquals(WorkInfo.State.FAILED, runEnqueued(UploadDriveWorker::class.java).state)
        // Both points stay stored after the failed upload.
        assertEquals(2, stored(unknownDrive))

        NavigationViewModel(workManager, constraints, loginManager, StackNotificationUseCase())
        // The cleanup work at start meets the same refusal, so it fails too and keeps both points.
        assertEquals(WorkInfo.State.FAILED, runEnqueued(CleanupDriveWorker::class.java).state)
        assertEquals(2, stored(unknownDrive))
    }

    companion object {
        /**
         * Servers start once, before any test instance exists, because the field initializers
         * build the repository that talks to them.
         */
        @BeforeClass
        @JvmStatic
        fun startServers() = Servers.start()
    }
}
