package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonSnapshot

/**
 * This event is sent with a horizon snapshot update.
 *
 * @param options Requested horizon options.
 * @param snapshot Current horizon state for these options.
 */
public class HorizonSnapshotUpdatedEvent internal constructor(
    public val options: HorizonOptions,
    public val snapshot: HorizonSnapshot,
) : DomainEvent() {
    /**
     * Both fields must match, so an identical snapshot for different horizon options is a distinct
     * event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonSnapshotUpdatedEvent) return false

        if (options != other.options) return false
        if (snapshot != other.snapshot) return false

        return true
    }

    /**
     * Field order matches equals: options first, then snapshot.
     */
    override fun hashCode(): Int {
        var result = options.hashCode()
        result = 31 * result + snapshot.hashCode()
        return result
    }

    override fun toString(): String = "HorizonSnapshotUpdated(options=$options, snapshot=$snapshot)"
}
