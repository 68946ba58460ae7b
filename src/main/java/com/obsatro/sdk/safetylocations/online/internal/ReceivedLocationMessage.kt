/*
 * Builds a log line on demand that names a received safety location's id and its openLR reference.
 */
package com.obsatro.sdk.safetylocations.online.internal

import com.obsatro.sdk.safetylocations.common.EncodedSafetyLocation

internal class ReceivedLocationMessage(val location: EncodedSafetyLocation) : () -> String {
    override fun invoke(): String =
        "onReceived " +
            "safetylocation, id: ${location.safetyLocation.id}, " +
            "openLR: ${location.openLocationReference}"
}
