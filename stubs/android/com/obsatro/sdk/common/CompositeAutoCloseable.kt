// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.CompositeAutoCloseable.
package com.obsatro.sdk.common

/**
 * Closes the closeables added to it, in the order they were added. Closing empties it, so it can be
 * filled and closed again.
 */
public class CompositeAutoCloseable : AutoCloseable {
    private val closeables = mutableListOf<AutoCloseable>()

    public fun add(closeable: AutoCloseable) {
        synchronized(closeables) { closeables.add(closeable) }
    }

    override fun close() {
        val toClose = synchronized(closeables) { closeables.toList().also { closeables.clear() } }
        toClose.forEach { it.close() }
    }
}
