/*
 * Turns a location reference string into a DecodedLocation by projecting it onto the map store
 * with projectOpenlrOn. Projection errors that carry incompleteMapData become ProjectionError, and
 * every other failure becomes DecodingError. dataVersion reads the store's reset counter while
 * holding the store lock.
 */
package com.obsatro.sdk.datamanagement.unifiedlocationdecoder

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.datamanagement.locationdecoder.DataVersion
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingFailure
import com.obsatro.sdk.datamanagement.locationdecoder.LocationDecoder
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.openlr.binding.OpenlrProjectionError
import com.obsatro.sdk.openlr.binding.projectOpenlrOn

internal const val TAG = "UnifiedLocationDecoder"

/**
 * Decodes location references by projecting them on the map data.
 *
 * @param storeAccessProvider Provides access to the map data store.
 */
open class UnifiedLocationDecoder(
    private val storeAccessProvider: StoreAccessProvider,
) : LocationDecoder {

    /**
     * Holds nothing that needs releasing; subclasses override this to close what they own.
     */
    override fun close() {
        // No-op.
    }

    /**
     * The lock is held only long enough to read the counter, and use releases it even if the read
     * throws.
     */
    override val dataVersion: DataVersion
        get() = storeAccessProvider.storeAccess.lock().use { DataVersion(it.globalResetCounterValue()) }

    override fun match(location: String): Result<DecodedLocation, DecodingFailure> {
        val projectionResult = location.projectOpenlrOn(storeAccessProvider)
        return if (projectionResult.isSuccess()) {
            Logger.v(TAG) { "Decoded location: $location, result: ${projectionResult.value().decodedLocation}" }
            Result.success(projectionResult.value().decodedLocation)
        } else {
            // Falls back to a fixed text when the failure has no message, so the logs and returned
            // failure always carry one.
            val errorMessage = projectionResult.failure().message ?: "unknown error"
            // The branch depends on the failure's runtime type: only OpenlrProjectionError
            // supplies incompleteMapData, so callers can tell missing map data apart from a
            // reference that could not be decoded.
            when (projectionResult.failure()) {
                is OpenlrProjectionError -> {
                    val incompleteMapData =
                        (projectionResult.failure() as OpenlrProjectionError).incompleteMapData
                    Logger.w(TAG) { "Failed to project location reference on the map: $location, message: $errorMessage" }
                    Result.failure(
                        DecodingFailure.ProjectionError(
                            errorMessage,
                            incompleteMapData,
                        ),
                    )
                }
                else -> {
                    Logger.w(TAG) { "Failed to decode location: $location, message: $errorMessage" }
                    Result.failure(
                        DecodingFailure.DecodingError(
                            errorMessage,
                        ),
                    )
                }
            }
        }
    }
}
