// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.LocationProvider.
package com.obsatro.sdk.location

/**
 * A source of locations. It delivers them to its listeners while enabled.
 */
public interface LocationProvider : AutoCloseable {
    /** The last location delivered, or null before the first. */
    public val lastKnownLocation: GeoLocation?

    public fun enable()

    public fun disable()

    public fun addOnLocationUpdateListener(listener: OnLocationUpdateListener)

    public fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener)

    /** Adds a listener for location predictions; a provider without predictions never calls it. */
    public fun addPredictionsUpdateListener(listener: PredictionsUpdateListener) {}

    public fun removePredictionsUpdateListener(listener: PredictionsUpdateListener) {}

    override fun close()
}
