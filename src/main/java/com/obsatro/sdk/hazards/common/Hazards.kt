package com.obsatro.sdk.hazards.common

/**
 * Provides information about hazards.
 */
public interface Hazards : AutoCloseable {
    /**
     * Returns the current list of hazards for the given [options].
     */
    public fun provide(options: HazardsOptions): List<EncodedHazard>

    /**
     * Subscribes the [listener] to the hazard updates for the given [options].
     */
    public fun subscribe(options: HazardsOptions, listener: HazardsUpdateListener)

    /**
     * Unsubscribes the [listener] from the hazard updates for the given [options].
     */
    public fun unsubscribe(options: HazardsOptions, listener: HazardsUpdateListener)
}
