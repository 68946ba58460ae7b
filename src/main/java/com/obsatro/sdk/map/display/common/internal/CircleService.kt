/*
 * Keeps the circle list for one map and, from construction, listens for rendered features on the
 * "circle-shape" layer through a CircleShapeFeatureListener given this service and the event
 * publisher. findCircle fails once close() has run; close() empties the list, clears the client
 * and ends that subscription.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.circle.domain.Circle
import com.obsatro.sdk.map.display.circle.domain.CircleClient
import com.obsatro.sdk.map.display.circle.domain.CircleId

internal class CircleService(
    val circleClient: CircleClient,
    renderedFeatureService: RenderedFeatureService,
    eventPublisher: EventMessenger,
) : AutoCloseable {

    private var closed: Boolean = false

    val circles: MutableList<Circle> = mutableListOf()
    private val subscriptions = CompositeAutoCloseable()

    init {
        subscriptions.add(
            renderedFeatureService.addLayerFeatureListener(
                "circle-shape",
                CircleShapeFeatureListener(this, eventPublisher),
            )
        )
    }
    /**
     * Compares ids by equality and returns the first match, or null when no circle has that id.
     */
    internal fun findCircle(circleId: CircleId): Circle? {
        checkNotClosed()
        return circles.find { it.id == circleId }
    }

    override fun close() {
        if (closed) return
        circles.clear()
        circleClient.clear()
        subscriptions.close()
        closed = true
    }

    fun checkNotClosed() {
        check(!closed) { "Instance has been closed." }
    }
}
