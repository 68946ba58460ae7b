/*
 * Builds a log message giving the milliseconds between the initializer's last attempt and now.
 */
package com.obsatro.sdk.map.display.common.internal

internal class MapInitTimeMessage(
    private val initializer: MapInitializer,
) : () -> String {
    override fun invoke() = "Map initialized in ${initializer.timeProvider.elapsedRealtime() - initializer.lastAttemptMillis} ms"
}
