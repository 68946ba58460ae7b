// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.AdaptationThreadEventMessenger.
package com.obsatro.sdk.common.event

import android.os.Handler
import android.os.Looper

/**
 * An [EventMessenger] that delivers every event on the thread of its [handler] (the adaptation
 * thread), whichever thread publishes it. Events published after [close] are dropped.
 */
public class AdaptationThreadEventMessenger(private val handler: Handler) : EventMessenger, AutoCloseable {

    private val delegate = SyncEventMessenger()

    @Volatile
    private var closed = false

    override fun <T> register(type: Class<T>, listener: EventListener<T>) {
        delegate.register(type, listener)
    }

    override fun unregister(listener: EventListener<*>) {
        delegate.unregister(listener)
    }

    override fun publish(message: Event) {
        if (closed) return
        if (Looper.myLooper() == handler.looper) {
            delegate.publish(message)
        } else {
            handler.post { if (!closed) delegate.publish(message) }
        }
    }

    override fun close() {
        closed = true
        handler.removeCallbacksAndMessages(null)
    }

    public companion object {
        /** A messenger that delivers its events on the main thread. */
        public fun newMainThreadEventMessenger(): AdaptationThreadEventMessenger =
            AdaptationThreadEventMessenger(Handler(Looper.getMainLooper()))
    }
}
