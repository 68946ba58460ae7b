// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.AdaptationThreadEventMessenger.
package com.obsatro.sdk.common.event

import android.os.Handler
import android.os.Looper

/**
 * An [EventMessenger] that delivers every event on the thread of its [handler] (the adaptation
 * thread), whichever thread publishes it. Events published after [close] are dropped.
 */
public class AdaptationThreadEventMessenger<T>(private val handler: Handler) : EventMessenger<T>, AutoCloseable {

    private val delegate = SyncEventMessenger<T>()

    @Volatile
    private var closed = false

    override fun <E : T> register(type: Class<E>, listener: EventListener<E>) {
        delegate.register(type, listener)
    }

    override fun unregister(listener: EventListener<*>) {
        delegate.unregister(listener)
    }

    override fun publish(event: T) {
        if (closed) return
        if (Looper.myLooper() == handler.looper) {
            delegate.publish(event)
        } else {
            handler.post { if (!closed) delegate.publish(event) }
        }
    }

    override fun close() {
        closed = true
        handler.removeCallbacksAndMessages(null)
    }

    public companion object {
        /** A messenger that delivers its events on the main thread. */
        public fun <T> newMainThreadEventMessenger(): AdaptationThreadEventMessenger<T> =
            AdaptationThreadEventMessenger(Handler(Looper.getMainLooper()))
    }
}
