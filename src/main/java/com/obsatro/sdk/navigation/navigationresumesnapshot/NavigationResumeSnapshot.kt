/*
 * Holds a date value, a route plan, per-route progress, a unit system, a locale and a waypoint
 * status history, and converts them to and from a protobuf message through the mapper. Equality,
 * hashing and toString are written by hand over the six constructor properties. Each serialize and
 * deserialize call runs inside runCatching, logs any thrown Throwable at info level and returns it
 * as a serialization-failure result holding the exception message, so callers see failures as
 * results rather than exceptions.
 */
package com.obsatro.sdk.navigation.navigationresumesnapshot

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper.NavigationResumeSnapshotMapper
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.RouteId
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

public class NavigationResumeSnapshot(
    val date: Long,
    internal val routePlan: RoutePlan,
    internal val routeProgress: Map<RouteId, RouteProgress>,
    internal val unitSystem: UnitSystemType,
    internal val language: Locale,
    internal val waypointStatusHistory: List<WaypointStatus> = emptyList(),
) {
    /**
     * Computed once at construction from the route plan's destination place; being derived, it is
     * left out of equals, hashCode and toString.
     */
    val destination: Place = routePlan.route.destination.place

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavigationResumeSnapshot

        // Compares every constructor property; waypointStatusHistory compares as a list, so the
        // same statuses in a different order are unequal.
        if (date != other.date) return false
        if (routePlan != other.routePlan) return false
        if (routeProgress != other.routeProgress) return false
        if (unitSystem != other.unitSystem) return false
        if (language != other.language) return false
        if (waypointStatusHistory != other.waypointStatusHistory) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same six properties as equals, so
        // equal snapshots get equal hash codes.
        var result = date.hashCode()
        result = 31 * result + routePlan.hashCode()
        result = 31 * result + routeProgress.hashCode()
        result = 31 * result + unitSystem.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + waypointStatusHistory.hashCode()
        return result
    }

    override fun toString(): String =
        "NavigationResumeSnapshot(date=$date, routePlan=$routePlan, routeProgress=$routeProgress, " +
            "unitSystem=$unitSystem, language=$language, waypointStatusHistory=$waypointStatusHistory)"

    public companion object {
        /**
         * Lets callers build a snapshot through the companion; it forwards the arguments unchanged
         * to the constructor, with waypoint history defaulting to an empty list.
         */
        public operator fun invoke(
            date: Long,
            routePlan: RoutePlan,
            routeProgress: Map<RouteId, RouteProgress>,
            unitSystem: UnitSystemType,
            language: Locale,
            waypointStatusHistory: List<WaypointStatus> = emptyList(),
        ): NavigationResumeSnapshot = NavigationResumeSnapshot(
            date,
            routePlan,
            routeProgress,
            unitSystem,
            language,
            waypointStatusHistory,
        )

        /**
         * FileOutputStream creates the file or truncates an existing one; the mapper turns this
         * snapshot into the proto message, which is written straight to the stream, and use closes
         * the stream even when writing throws. A file that cannot be opened is caught like any
         * other exception and reported as a failure result.
         */
        public fun NavigationResumeSnapshot.serializeToFile(file: File): Result<Unit, NavigationResumeSnapshotSerializationFailure> =
            runCatching {
                FileOutputStream(file).use { outputStream ->
                    NavigationResumeSnapshotMapper
                        .toNavigationResumeSnapshot(this)
                        .writeTo(outputStream)
                }
            }.onFailure { throwable ->
                Logger.i(ResumeSnapshotLog.TAG) {
                    // Only the log text comes from the formatter; the returned failure carries
                    // just the throwable's message, which becomes an empty string when that
                    // message is null.
                    ThrowableMessageFormatter.formatMessage(throwable, StringBuilder("Failed to serialize navigation state: "))
                }
            }.fold(
                onSuccess = {
                    Result.success(Unit)
                },
                onFailure = {
                    Result.failure(
                        NavigationResumeSnapshotSerializationFailure(
                            message = it.message.orEmpty(),
                        ),
                    )
                },
            )

        /**
         * Uses the same mapping as serializeToFile but returns an in-memory byte array, wrapped
         * unchanged on success.
         */
        public fun NavigationResumeSnapshot.serializeToBytes(): Result<ByteArray, NavigationResumeSnapshotSerializationFailure> =
            runCatching {
                NavigationResumeSnapshotMapper
                    .toNavigationResumeSnapshot(this)
                    .toByteArray()
            }.onFailure { throwable ->
                Logger.i(ResumeSnapshotLog.TAG) {
                    ThrowableMessageFormatter.formatMessage(throwable, StringBuilder("Failed to serialize navigation state: "))
                }
            }.fold(
                onSuccess = {
                    Result.success(it)
                },
                onFailure = {
                    Result.failure(
                        NavigationResumeSnapshotSerializationFailure(
                            message = it.message.orEmpty(),
                        ),
                    )
                },
            )

        /**
         * Parses the proto message directly from the file stream and maps it back to a snapshot; a
         * missing file, malformed bytes or a mapping exception all end up as the same failure
         * type.
         */
        public fun deserializeFromFile(file: File): Result<NavigationResumeSnapshot, NavigationResumeSnapshotSerializationFailure> =
            runCatching {
                FileInputStream(file).use { inputStream ->
                    NavigationResumeSnapshotMapper.fromProto(
                        NavigationResumeSnapshotOuterClass.NavigationResumeSnapshot.parseFrom(inputStream),
                    )
                }
            }.onFailure { throwable ->
                Logger.i(ResumeSnapshotLog.TAG) {
                    ThrowableMessageFormatter.formatMessage(throwable, StringBuilder("Failed to deserialize navigation state: "))
                }
            }.fold(
                onSuccess = {
                    Result.success(it)
                },
                onFailure = {
                    Result.failure(
                        NavigationResumeSnapshotSerializationFailure(
                            message = it.message.orEmpty(),
                        ),
                    )
                },
            )

        /**
         * Byte-array counterpart of deserializeFromFile; parseFrom throws on invalid protobuf
         * data, and runCatching turns that into a failure result.
         */
        public fun deserializeFromBytes(data: ByteArray): Result<NavigationResumeSnapshot, NavigationResumeSnapshotSerializationFailure> =
            runCatching {
                NavigationResumeSnapshotMapper.fromProto(
                    NavigationResumeSnapshotOuterClass.NavigationResumeSnapshot.parseFrom(data),
                )
            }.onFailure { throwable ->
                Logger.i(ResumeSnapshotLog.TAG) {
                    ThrowableMessageFormatter.formatMessage(throwable, StringBuilder("Failed to deserialize navigation state: "))
                }
            }.fold(
                onSuccess = {
                    Result.success(it)
                },
                onFailure = {
                    Result.failure(
                        NavigationResumeSnapshotSerializationFailure(
                            message = it.message.orEmpty(),
                        ),
                    )
                },
            )
    }
}
