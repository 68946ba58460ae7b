/*
 * Stores one navigation resume snapshot in a single file in the app's private files directory, and
 * supports save, load and clear. Each operation returns its outcome as a Result whose failure is a
 * NavigationResumeSnapshotRenewerFailure. Only load posts telemetry. It reports a missing file and
 * a failed deserialization with different failure reasons, each timestamped by the injected time
 * provider, before returning the failure.
 */
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import android.content.Context
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.resumesnapshotrenewer.internal.NavigationResumeFailedReporter
import com.obsatro.sdk.telemetry.navigation.NavigationResumeFailedEvent
import java.io.File

internal class DefaultNavigationResumeSnapshotStorage(
    context: Context,
    private val timeProvider: SystemTimeProvider
) : NavigationResumeSnapshotStorage {
    /**
     * The file name is fixed, so every instance built from the same context reads and writes the
     * same file.
     */
    private val snapshotFile = File(context.filesDir, NAVIGATION_RESUME_SNAPSHOT_FILE_NAME)

    override fun clear(): Result<Unit, NavigationResumeSnapshotRenewerFailure> =
        runCatching {
            // File.delete returns false instead of throwing when nothing is deleted, and that
            // value is not checked, so clearing an absent snapshot still succeeds. Only a thrown
            // exception, such as a SecurityException, becomes a PersistenceFailure, carrying its
            // message or an empty string.
            snapshotFile.delete()
        }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = {
                Result.failure(NavigationResumeSnapshotRenewerFailure.PersistenceFailure(it.message.orEmpty()))
            }
        )

    override fun load(): Result<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure> =
        if (snapshotFile.exists()) {
            when (val result = NavigationResumeSnapshot.deserializeFromFile(snapshotFile)) {
                is Result.Success -> Result.success(result.value())
                is Result.Failure -> {
                    // The event is posted before the failure is returned, and the reporter catches
                    // its own errors, so telemetry cannot alter this result.
                    NavigationResumeFailedReporter.postFailedEvent(
                        failureReason = NavigationResumeFailedEvent.FailureReason.PERSISTENCE_FAILURE,
                        timestamp = timeProvider.currentTimeMillis()
                    )
                    Result.failure(
                        NavigationResumeSnapshotRenewerFailure.PersistenceFailure(
                            result.failure().message
                        )
                    )
                }
            }
        } else {
            // A missing file gets its own failure type and reason, separate from an unreadable
            // one, so "nothing saved" can be told apart from "saved but corrupt".
            NavigationResumeFailedReporter.postFailedEvent(
                failureReason = NavigationResumeFailedEvent.FailureReason.NO_NAVIGATION_RESUME_SNAPSHOT_FAILURE,
                timestamp = timeProvider.currentTimeMillis()
            )
            Result.failure(
                NavigationResumeSnapshotRenewerFailure.NoNavigationResumeSnapshotFailure(
                    "Navigation Resume Snapshot file does not exist"
                )
            )
        }

    /**
     * with() puts the NavigationResumeSnapshot companion in scope, which is how serializeToFile is
     * reached on the snapshot. A failed save posts no telemetry.
     */
    override fun save(snapshot: NavigationResumeSnapshot): Result<Unit, NavigationResumeSnapshotRenewerFailure> =
        when (val result = with(NavigationResumeSnapshot) { snapshot.serializeToFile(snapshotFile) }) {
            is Result.Success -> Result.success(result.value())
            is Result.Failure -> Result.failure(
                NavigationResumeSnapshotRenewerFailure.PersistenceFailure(result.failure().message)
            )
        }

    private companion object {
        private const val NAVIGATION_RESUME_SNAPSHOT_FILE_NAME = "navigation_resume_snapshot"
    }
}
