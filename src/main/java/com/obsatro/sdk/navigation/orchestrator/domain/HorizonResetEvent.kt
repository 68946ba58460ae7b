package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.horizon.HorizonOptions

/**
 * Event is sent when the horizon is reset.
 *
 * @param options Requested horizon options.
 */
public class HorizonResetEvent internal constructor(
    public val options: HorizonOptions,
) : DomainEvent() {
    /**
     * Reset events are equal exactly when their horizon options are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonResetEvent) return false

        if (options != other.options) return false

        return true
    }

    /**
     * Consistent with equals over options.
     */
    override fun hashCode(): Int = options.hashCode()

    override fun toString(): String = "HorizonReset(options=$options)"
}
