/*
 * Supplies a log text, built on invoke, with the warning text, duration and distance; a null text
 * prints as "null".
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.quantity.Distance
import kotlin.time.Duration

internal class WarningTextLogMessage(
    private val text: String?,
    private val duration: Duration,
    private val distance: Distance,
) : () -> Any {

    override fun invoke() = "Warning text:$text duration:$duration distance:$distance"
}
