/*
 * Builds a log line on demand that reports a removed safety location by its id.
 */
package com.obsatro.sdk.safetylocations.online.internal

import com.obsatro.sdk.safetylocations.model.SafetyLocationId

internal class RemovedLocationMessage(val safetyLocationId: SafetyLocationId) : () -> String {
    override fun invoke(): String = "onRemoved: $safetyLocationId"
}
