/*
 * Keeps a navigation resume snapshot in storage while guidance is active, and lets callers load
 * it, resume navigation from it, or save one asynchronously. A state listener registered at
 * construction starts a periodic background save loop when the state becomes ActiveGuidance and
 * stops it for any other state. Starting also adds an event adapter that triggers an extra save
 * per navigation event. Stopping clears storage once the cancelled jobs finish. Public operations
 * do storage work on the background dispatcher, then report through a weakly held callback on the
 * scope's own dispatcher, and they throw once close() has run.
 */
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.NavigationStateChangedListener
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @param options Configuration parameters how [NavigationResumeSnapshotRenewer] should renew NavigationResumeSnapshot.
 * @param tomTomNavigation TomTomNavigation instance that Snapshot comes from.
 * @param storage Storage where NavigationResumeSnapshot is kept.
 * @param mainDispatcher Dispatcher dedicated to work on main thread.
 * @param backgroundDispatcher Dispatcher dedicated to work on background thread.
 * @param coroutineScope CoroutineScope that will be used to launch internal coroutines.
 */
class DefaultNavigationResumeSnapshotRenewer constructor(
    private val options: NavigationResumeSnapshotRenewerOptions,
    private val tomTomNavigation: TomTomNavigation,
    private val storage: NavigationResumeSnapshotStorage,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1),
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher + CoroutineName("NavigationResumeSnapshotRenewer")),
) : NavigationResumeSnapshotRenewer {

    /**
     * Null means no autosave loop exists; startAutoSave checks this to avoid a second loop, and
     * stopAutoSave resets it.
     */
    private var autoSaveJob: Job? = null
    /**
     * Holds only the most recent event-triggered save, because each new event cancels the previous
     * one.
     */
    private var saveByEventJob: Job? = null
    private var isClosed = false

    /**
     * Saves only while guidance is active, so events arriving in other states are ignored.
     * Cancellation takes effect only at suspension points, and saveSnapshot has none, so a save
     * that is already running still finishes.
     */
    private val navigationEventListener = NavigationEventListenerAdapter {
        if (tomTomNavigation.navigationState == NavigationState.ActiveGuidance) {
            saveByEventJob?.cancel()
            saveByEventJob = coroutineScope.launch(backgroundDispatcher) {
                Logger.d(TAG) { "saveSnapshot by NavigationEventListener" }
                saveSnapshot()
            }
        }
    }

    /**
     * Every state other than ActiveGuidance stops autosave, and that also clears the stored
     * snapshot.
     */
    private val navigationStateListener = NavigationStateChangedListener {
        if (it == NavigationState.ActiveGuidance) {
            startAutoSave()
        } else {
            stopAutoSave()
        }
    }

    /**
     * Starts autosave right away when guidance is already active, so saving does not wait for a
     * later state change.
     */
    init {
        if (tomTomNavigation.navigationState == NavigationState.ActiveGuidance) {
            startAutoSave()
        }

        tomTomNavigation.addNavigationStateChangedListener(navigationStateListener)
    }

    /**
     * The clear is registered before cancelling so it runs only after the job has finished, and a
     * save still in progress cannot write a snapshot after storage was cleared. If the job has
     * already completed, the handler runs immediately.
     */
    private fun cancelAndClearStorage(job: Job) {
        job.invokeOnCompletion { storage.clear() }
        job.cancel()
    }

    private fun checkNotClosed() {
        if (isClosed) {
            throw IllegalStateException("Instance has been closed.")
        }
    }

    /**
     * Failures from taking or storing the snapshot are logged only and never thrown, so the
     * autosave loop keeps running after an error.
     */
    internal fun saveSnapshot() {
        val snapshot = tomTomNavigation.navigationResumeSnapshot()

        if (snapshot.isSuccess()) {
            val nonNullSnapshot = snapshot.value()
            Logger.d(TAG) { "Save NavigationResumeSnapshot" }
            val saveResult = storage.save(nonNullSnapshot)
            if (saveResult.isFailure()) {
                Logger.w(TAG) { "Unable to store NavigationResumeSnapshot: ${saveResult.failure().message}" }
            }
        }

        if (snapshot.isFailure()) {
            val failure = snapshot.failure()
            Logger.w(TAG) { "Unable to save NavigationResumeSnapshot: ${failure.message}" }
        }
    }

    /**
     * The loop saves first and then waits, so with a saveInterval of 30 seconds saves happen at 0,
     * 30, 60 seconds and so on. Event listeners are added only when a new loop is created, so
     * repeated calls do not register them twice.
     */
    private fun startAutoSave() {
        Logger.d(TAG) { "Start NavigationResumeSnapshot autosave" }

        if (autoSaveJob == null) {
            autoSaveJob = coroutineScope.launch(backgroundDispatcher) {
                while (isActive) {
                    saveSnapshot()
                    delay(options.saveInterval)
                }
            }

            navigationEventListener.addListeners(tomTomNavigation)
        }
    }

    /**
     * Listeners are removed first so that no new event save is launched during teardown. Both jobs
     * then clear storage on completion, so leaving guidance discards the saved snapshot.
     */
    private fun stopAutoSave() {
        Logger.d(TAG) { "Stop NavigationResumeSnapshot autosave" }

        navigationEventListener.removeListeners(tomTomNavigation)
        saveByEventJob?.run(::cancelAndClearStorage)
        autoSaveJob?.run(::cancelAndClearStorage)
        autoSaveJob = null
    }

    /**
     * Returns early on repeated calls. Cancelling the scope stops autosave and any pending
     * operations, but unlike stopAutoSave it does not clear storage.
     */
    override fun close() {
        if (isClosed) return

        Logger.d(TAG) { "close()" }
        tomTomNavigation.removeNavigationStateChangedListener(navigationStateListener)
        navigationEventListener.removeListeners(tomTomNavigation)
        coroutineScope.cancel()
        isClosed = true
    }

    /**
     * A failed load also clears storage, so the same unreadable snapshot is not loaded again. No
     * callback is made if the job is cancelled or the callback has been garbage collected.
     */
    override fun latestNavigationResumeSnapshot(callback: Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>): Cancellable {
        checkNotClosed()

        // The strong reference keeps the callback alive until the job completes; the coroutine only holds a weak one.
        var strongCallback: Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>? = callback
        val weakCallback = WeakReference(strongCallback)
        val cancellable = coroutineScope.launch {
            val latestSnapshot = withContext(backgroundDispatcher) {
                val loadResult = storage.load()

                if (loadResult.isFailure()) {
                    val failure = loadResult.failure()
                    Logger.w(TAG) {
                        "Unable to load last navigation resume snapshot: ${failure.message}"
                    }
                    storage.clear()
                }

                loadResult
            }
            weakCallback.get()?.let { target ->
                if (latestSnapshot.isSuccess()) {
                    target.onSuccess(latestSnapshot.value())
                } else {
                    target.onFailure(latestSnapshot.failure())
                }
            }
        }

        // Drops the strong reference when the job ends, whether it completed or was cancelled, so
        // the callback can be collected afterwards.
        cancellable.invokeOnCompletion {
            strongCallback = null
        }

        // Wraps the Job so callers can only cancel it or query its cancellation state.
        return object : Cancellable {
            override val isCancelled: Boolean
                get() = cancellable.isCancelled

            override fun cancel() {
                cancellable.cancel()
            }
        }
    }

    /**
     * resume is called on the background dispatcher before the callback runs. The callback
     * receives the load result, not any value returned by resume.
     */
    override fun resumeNavigation(callback: Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>): Cancellable {
        checkNotClosed()

        // The strong reference keeps the callback alive until the job completes; the coroutine only holds a weak one.
        var strongCallback: Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>? = callback
        val weakCallback = WeakReference(strongCallback)
        val cancellable = coroutineScope.launch {
            val resumeResult = withContext(backgroundDispatcher) {
                Logger.d(TAG) { "Trying to resume navigation" }

                val loadResult = storage.load()

                if (loadResult.isSuccess()) {
                    val nonNullSnapshot = loadResult.value()
                    tomTomNavigation.resume(nonNullSnapshot)
                }

                if (loadResult.isFailure()) {
                    val failure = loadResult.failure()
                    Logger.w(TAG) {
                        "Unable to resume navigation: ${failure.message}"
                    }
                    // Clearing storage here means a snapshot that failed to load is gone before
                    // the caller is told about the failure.
                    storage.clear()
                }

                loadResult
            }
            weakCallback.get()?.let { target ->
                if (resumeResult.isSuccess()) {
                    target.onSuccess(resumeResult.value())
                } else {
                    target.onFailure(resumeResult.failure())
                }
            }
        }

        cancellable.invokeOnCompletion {
            strongCallback = null
        }

        return object : Cancellable {
            override val isCancelled: Boolean
                get() = cancellable.isCancelled

            override fun cancel() {
                cancellable.cancel()
            }
        }
    }

    /**
     * Stores the given snapshot whatever the navigation state is. Storage failures go to the
     * callback and are not logged here.
     */
    override fun save(snapshot: NavigationResumeSnapshot, callback: Callback<Unit, NavigationResumeSnapshotRenewerFailure>): Cancellable {
        checkNotClosed()

        // The strong reference keeps the callback alive until the job completes; the coroutine only holds a weak one.
        var strongCallback: Callback<Unit, NavigationResumeSnapshotRenewerFailure>? = callback
        val weakCallback = WeakReference(strongCallback)
        val cancellable = coroutineScope.launch {
            val saveResult = withContext(backgroundDispatcher) {
                Logger.d(TAG) { "Save NavigationResumeSnapshot manually" }

                storage.save(snapshot)
            }
            // onSuccess receives Unit, because that is the success type of the storage save
            // result.
            weakCallback.get()?.let { target ->
                if (saveResult.isSuccess()) {
                    target.onSuccess(saveResult.value())
                } else {
                    target.onFailure(saveResult.failure())
                }
            }
        }

        cancellable.invokeOnCompletion {
            strongCallback = null
        }

        return object : Cancellable {
            override val isCancelled: Boolean
                get() = cancellable.isCancelled

            override fun cancel() {
                cancellable.cancel()
            }
        }
    }

    /**
     * Log tag shared by every message from this class.
     */
    companion object {
        private const val TAG = "NavigationResumeSnapshotRenewer"
    }
}
