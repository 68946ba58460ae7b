/*
 * Decodes location references like its parent, but passes the map references of each successful
 * result through a MapReferenceUpdater before returning them. A lock and a closed flag make close
 * and the update step exclude each other. Once closed, every match call fails with DecodingError,
 * whatever the projection outcome. Failed projections are mapped to ProjectionError or
 * DecodingError the same way as in the parent.
 */
package com.obsatro.sdk.datamanagement.unifiedlocationdecoder

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingFailure
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.openlr.binding.OpenlrProjectionError
import com.obsatro.sdk.openlr.binding.projectOpenlrOn

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Decodes location references and updates the map references of the decoded locations.
 *
 * @param storeAccessProvider Provides access to the map data store.
 * @param mapReferenceUpdater Provides functionality to update map references.
 */
internal open class UnifiedLocationDecoderWithUpdatedMapReferences(
    private val storeAccessProvider: StoreAccessProvider,
    private val mapReferenceUpdater: MapReferenceUpdater,
) : UnifiedLocationDecoder(storeAccessProvider) {

    /**
     * Guards closed and every call into mapReferenceUpdater, so process never runs during or after
     * close.
     */
    private val mutex = ReentrantLock()
    private var closed = false

    /**
     * Idempotent: after the first call, later calls return at once without closing the updater
     * again.
     */
    override fun close() {
        mutex.withLock {
            if (closed) {
                return
            }
            mapReferenceUpdater.close()
            closed = true
            Logger.v(TAG) { "$this: Closed." }
        }
    }

    override fun match(location: String): Result<DecodedLocation, DecodingFailure> {
        // Projection runs before the lock is taken, so concurrent match calls are not serialized
        // during projection.
        val projectionResult = location.projectOpenlrOn(storeAccessProvider)
        mutex.withLock {
            // Checked before the projection result, so a closed decoder reports closed even when
            // projection failed.
            if (closed) {
                val result: Result<DecodedLocation, DecodingFailure> =
                    Result.failure(
                        DecodingFailure.DecodingError("UnifiedLocationDecoderWithUpdatedMapReferences is closed"),
                    )
                Logger.w(TAG) { "Failed to decode location: $location, result: $result" }
                return result
            }

            if (projectionResult.isSuccess()) {
                // Only the map references are replaced; copy keeps every other field of the
                // decoded location.
                val updatedMapReferences = mapReferenceUpdater.process(projectionResult.value().decodedLocation.mapReferences)
                val result =
                    projectionResult.value().decodedLocation
                        .copy(mapReferences = updatedMapReferences)
                Logger.v(TAG) { "Decoded location: $location, result: $result" }
                return Result.success(
                    result,
                )
            }
        }
        // Reached only when the decoder is open and projection failed, and handled outside the
        // lock because the updater is not involved.
        val errorMessage = projectionResult.failure().message ?: "unknown error"
        when (projectionResult.failure()) {
            is OpenlrProjectionError -> {
                val incompleteMapData =
                    (projectionResult.failure() as OpenlrProjectionError).incompleteMapData
                Logger.w(TAG) { "Failed to project location reference on the map: $location, message: $errorMessage" }
                return Result.failure(
                    DecodingFailure.ProjectionError(
                        errorMessage,
                        incompleteMapData,
                    ),
                )
            }
            else -> {
                Logger.w(TAG) { "Failed to decode location: $location, message: $errorMessage" }
                return Result.failure(
                    DecodingFailure.DecodingError(
                        errorMessage,
                    ),
                )
            }
        }
    }
}
