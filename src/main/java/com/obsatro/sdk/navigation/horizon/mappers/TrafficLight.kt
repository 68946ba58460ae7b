/*
 * Builds a traffic-light horizon element by copying the id, path id and both offsets from
 * attribute data, ignoring its payload.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.elements.trafficlight.TrafficLightElement

fun AttributeData.toTrafficLight(): TrafficLightElement = TrafficLightElement(
    id = id,
    pathId = pathId,
    startOffset = startOffset,
    endOffset = endOffset,
)
