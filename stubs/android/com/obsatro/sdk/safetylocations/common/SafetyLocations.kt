// Stand-in for missing parts of the SDK: the safety locations service interface, its options,
// listener and failures.
package com.obsatro.sdk.safetylocations.common

import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.safetylocations.model.SafetyLocationType
import kotlinx.coroutines.flow.Flow

/**
 * Provides safety locations by area.
 */
interface SafetyLocations : AutoCloseable {
    /** The areas whose safety locations changed, as they change. */
    val updatedBoundingBoxes: Flow<GeoBoundingBox>

    /** The safety locations known now that lie in the areas of [options] and pass its filters. */
    fun provide(options: SafetyLocationsOptions): List<EncodedSafetyLocation>

    /** Starts fetching the safety locations of the areas of [options]; [listener] hears of changes. */
    fun subscribe(options: SafetyLocationsOptions, listener: SafetyLocationsUpdateListener)

    /** Stops [listener] hearing of the areas of [options]. */
    fun unsubscribe(options: SafetyLocationsOptions, listener: SafetyLocationsUpdateListener)

    companion object {
        const val TAG_SAFETY_LOCATIONS = "@SafetyLocations"
    }
}

/**
 * The areas ([boundingBoxes]) and, when given, the speed limits and kinds of safety locations asked
 * for.
 */
data class SafetyLocationsOptions(
    val boundingBoxes: List<GeoBoundingBox>,
    val speedLimitsFilter: List<Speed>? = null,
    val safetyLocationsFilter: List<SafetyLocationType>? = null,
)

/**
 * Hears of changes of the safety locations of subscribed areas.
 */
interface SafetyLocationsUpdateListener {
    /** The safety locations in the areas of [options] changed. */
    fun onDataUpdated(options: SafetyLocationsOptions)

    /** The safety locations of the areas of [options] could not be fetched. */
    fun onFailure(options: SafetyLocationsOptions, failure: SafetyLocationsFailure)
}

/**
 * Why safety locations could not be fetched.
 */
sealed class SafetyLocationsFailure(val message: String) {
    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}

class ApiKeyFailure(message: String) : SafetyLocationsFailure(message)

class NetworkFailure(message: String) : SafetyLocationsFailure(message)

class HttpFailure(val httpErrorCode: Int, message: String) : SafetyLocationsFailure(message)

class ConnectionFailure(message: String) : SafetyLocationsFailure(message)

class SubscriptionFailure(message: String) : SafetyLocationsFailure(message)

class UnknownFailure(message: String) : SafetyLocationsFailure(message)
