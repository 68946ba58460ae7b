/*
 * Manages the map's circles and the listeners for clicks on them. Adding a circle builds a domain
 * circle from the options with a new CircleId, records it in the shared CircleService collection,
 * passes it to the service's circle client, and returns a Circle handle holding the id and the
 * service. The instance registers with the event messenger when constructed, and each click event
 * is wrapped in a handle and passed to every listener. Close unregisters and clears the listeners,
 * after which the public methods fail their closed check.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.register
import com.obsatro.sdk.map.display.circle.Circle
import com.obsatro.sdk.map.display.circle.CircleClickListener
import com.obsatro.sdk.map.display.circle.CircleController
import com.obsatro.sdk.map.display.circle.CircleOptions
import com.obsatro.sdk.map.display.circle.domain.CircleClicked
import com.obsatro.sdk.map.display.circle.domain.CircleId
import com.obsatro.sdk.map.display.circle.domain.Circle as DomainCircle

internal class CircleControllerImpl(
    private val circleService: CircleService,
    private val eventChannel: EventMessenger,
) : CircleController, AutoCloseable, EventListener<Event> {
    /**
     * Set only by close; once true, checkNotClosed makes the public methods throw
     * IllegalStateException.
     */
    private var isClosed: Boolean = false
    private val clickListeners = mutableSetOf<CircleClickListener>()

    init {
        eventChannel.register(this)
    }

    override fun addCircle(options: CircleOptions): Circle {
        checkNotClosed()
        checkThread()
        circleService.checkNotClosed()

        val circID = CircleId()
        val addedCircle = DomainCircle(
            id = circID,
            clickable = options.isClickable,
            coordinate = options.coordinate,
            radius = options.radius,
            color = options.fillColor,
            outlineColor = options.outlineColor,
            outlineRadius = options.outlineRadius,
            tag = options.tag
        )
        circleService.circles += addedCircle
        circleService.circleClient.add(addedCircle)
        return Circle(addedCircle.id, circleService)
    }

    override fun addCircleClickListener(listener: CircleClickListener) {
        checkNotClosed()
        checkThread()
        clickListeners.addOrThrow(listener)
    }

    override fun close() {
        checkThread()
        // A repeated close returns here, so unregistering happens once.
        if (isClosed) return

        eventChannel.unregister(this)
        clickListeners.clear()
        isClosed = true
    }

    override fun onEvent(event: Event) {
        // Any event other than CircleClicked fails this cast with ClassCastException.
        event as CircleClicked
        checkNotClosed()
        clickListeners.forEach { listener ->
            listener.onCircleClicked(Circle(event.circle.id, circleService = circleService))
        }
    }

    override fun removeCircleClickListener(listener: CircleClickListener) {
        checkNotClosed()
        checkThread()
        clickListeners.remove(listener)
    }

    override fun removeCircles(tag: String?) {
        checkNotClosed()
        checkThread()
        circleService.checkNotClosed()
        val tagPredicate = CircleTagPredicate(tag = tag)
        // Filtering into a separate list first lets the loop remove from circleService.circles
        // without iterating the collection it changes.
        val circlesToRemove = circleService.circles.filter { tagPredicate(it) }
        circlesToRemove.forEach {
            circleService.circles -= it
            circleService.circleClient.remove(it)
        }
    }

    private fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }
}
