/*
 * Exposes traffic display controls by passing show and hide calls for flow and incidents to a
 * TrafficIncidentController, and fans traffic incident clicks out to registered listeners. In init
 * it registers one listener on the event channel for TrafficIncidentClickEvent and keeps a
 * subscription for it, so close() can end it along with clearing the listener set. Every public
 * method calls checkThread, and all but close also reject use after close through checkNotClosed.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.traffic.TrafficController
import com.obsatro.sdk.map.display.traffic.TrafficIncidentClickListener
import java.util.concurrent.CopyOnWriteArraySet

internal class TrafficControllerImpl(
    private val trafficService: TrafficIncidentController,
    trafficIncidentGestureEventChannel: EventMessenger,
) : TrafficController, AutoCloseable {

    private var closed: Boolean = false

    private val subscriptions = CompositeAutoCloseable()
    /**
     * A copy-on-write set lets listeners add or remove themselves during a click dispatch without
     * disturbing the iteration in progress, and holds each listener at most once.
     */
    private val incidentClickListeners = CopyOnWriteArraySet<TrafficIncidentClickListener>()

    init {
        EventListener<TrafficIncidentClickEvent> { event ->
            incidentClickListeners.forEach { listener ->
                listener.onTrafficIncidentClicked(event.incident, event.position)
            }
        }.also {
            trafficIncidentGestureEventChannel.register(TrafficIncidentClickEvent::class.java, it)
            subscriptions.add(EventSubscription(trafficIncidentGestureEventChannel, it))
        }
    }

    override fun addTrafficIncidentClickListener(listener: TrafficIncidentClickListener) {
        checkNotClosed()
        checkThread()
        incidentClickListeners.addOrThrow(listener)
    }

    override fun close() {
        checkThread()
        // Repeated calls return early, so closing twice does nothing more; checkThread still runs
        // first.
        if (closed) return

        incidentClickListeners.clear()
        subscriptions.close()
        closed = true
    }

    override fun hideTrafficFlow() {
        checkNotClosed()
        checkThread()
        trafficService.hideTrafficFlow()
    }

    override fun hideTrafficIncidents() {
        checkNotClosed()
        checkThread()
        trafficService.hideTrafficIncidents()
    }

    override fun removeTrafficIncidentClickListener(listener: TrafficIncidentClickListener) {
        checkNotClosed()
        checkThread()
        incidentClickListeners.remove(listener)
    }

    override fun showTrafficFlow() {
        checkNotClosed()
        checkThread()
        trafficService.showTrafficFlow()
    }

    override fun showTrafficIncidents() {
        checkNotClosed()
        checkThread()
        trafficService.showTrafficIncidents()
    }

    private fun checkNotClosed() {
        check(!closed) { "Instance has been closed." }
    }
}
