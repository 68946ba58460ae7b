/*
 * Builds a log message lazily, as "onFailure: " followed by the failure's message.
 */
package com.obsatro.sdk.safetylocations.online.internal

import com.obsatro.sdk.safetylocations.common.SafetyLocationsFailure

internal class FailureMessage(val failure: SafetyLocationsFailure) : () -> String {
    override fun invoke(): String = "onFailure: ${failure.message}"
}
