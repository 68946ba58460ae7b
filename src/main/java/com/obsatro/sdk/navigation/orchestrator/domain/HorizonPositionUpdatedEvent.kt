package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonPosition

/**
 * This event is sent with a horizon position update.
 *
 * @param options Requested horizon options.
 * @param position Current position on the horizon.
 */
public class HorizonPositionUpdatedEvent internal constructor(
    public val options: HorizonOptions,
    public val position: HorizonPosition,
) : DomainEvent() {
    /**
     * Both fields must match, so the same position under different horizon options is a distinct
     * event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonPositionUpdatedEvent) return false

        if (options != other.options) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Field order matches equals: options first, then position.
     */
    override fun hashCode(): Int {
        var result = options.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String = "HorizonPositionUpdated(options=$options, position=$position)"
}
