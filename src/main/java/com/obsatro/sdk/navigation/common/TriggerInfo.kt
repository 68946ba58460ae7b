package com.obsatro.sdk.navigation.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi

/**
 * Trigger information of a part of the route, given as start and end offsets.
 */
@ExperimentalWarningApi
class TriggerInfo(
    /**
     * Start offset of the trigger.
     */
    val startOffset: Distance,
    /**
     * End offset of the trigger.
     */
    val endOffset: Distance,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only exact TriggerInfo instances can be equal.
        if (javaClass != other?.javaClass) return false

        other as TriggerInfo

        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startOffset.hashCode()
        // Both offsets feed the hash, consistent with equals, so swapped start and end offsets
        // normally hash differently.
        result = 31 * result + endOffset.hashCode()
        return result
    }

    override fun toString(): String {
        return "TriggerInfo(startOffset=$startOffset, endOffset=$endOffset)"
    }
}
