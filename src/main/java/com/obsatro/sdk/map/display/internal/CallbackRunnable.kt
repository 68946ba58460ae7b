/*
 * Wraps an engine callback as a Runnable that runs it only while the owning environment is still
 * open, and logs any thrown error instead of rethrowing it.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.maps.display.engine.Callback

internal class CallbackRunnable(private val owner: MapEnvironment, private val callback: Callback) : Runnable {
    override fun run() {
        try {
            if (!owner.closed) {
                callback.doCallback()
            }
        } catch (throwable: Throwable) {
            Logger.e(MapEnvironment.LOGGER_TAG, throwable, CallbackErrorMessage)
        }
    }
}
