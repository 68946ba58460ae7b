// Stand-in for a missing part of the SDK: clicks on circles, and circles by tag.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.circle.domain.Circle
import com.obsatro.sdk.map.display.circle.domain.CircleClicked
import com.obsatro.sdk.map.display.circle.domain.CircleId
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature

/** Publishes a click on a clickable circle. */
internal class CircleShapeFeatureListener(
    private val circleService: CircleService,
    private val eventPublisher: EventMessenger,
) : (RenderedFeature) -> Unit {
    override fun invoke(feature: RenderedFeature) {
        val circle = feature.primitiveId?.let { circleService.findCircle(CircleId(it.value)) } ?: return
        if (circle.clickable) eventPublisher.publish(CircleClicked(circle))
    }
}

/** Matches the circles with [tag], or every circle when it is null. */
internal class CircleTagPredicate(private val tag: String?) : (Circle) -> Boolean {
    override fun invoke(circle: Circle) = tag == null || circle.tag == tag
}

/** Converts screen points of the map to coordinates. */
internal class CoordinateConverter(private val client: com.obsatro.sdk.map.display.map.domain.MapConversionsClient) {
    suspend fun toCoordinate(point: com.obsatro.sdk.map.display.common.screen.Point) =
        (client.coordinateForPoint(point) as? com.obsatro.sdk.common.functional.Either.Right)?.rightValue
}
