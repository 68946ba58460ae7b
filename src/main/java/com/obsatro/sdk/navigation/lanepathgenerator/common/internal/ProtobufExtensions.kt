/*
 * Converts between lane guidance domain types and their protobuf messages. fromProto parses a
 * serialized LaneGuidanceList and rebuilds it level by level, from list to routes to steps,
 * turning centimetre offsets into Distance values and polylines into GeoPoints. toProto builds a
 * RouteWindow from the request's window and arcs. It then wraps the window with the route id and a
 * lane group resolution that a feature toggle selects at call time.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.LaneLevelRoute
import com.obsatro.sdk.navigation.guidance.LaneLevelRouteStep
import com.obsatro.sdk.navigation.guidance.LaneReference
import com.obsatro.sdk.navigation.lanepathgenerator.protos.LaneGuidanceListOuterClass
import com.obsatro.sdk.navigation.lanepathgenerator.protos.LlnRequest
import com.obsatro.sdk.routing.featuretoggle.ResolveLaneGroupsByRoutingLinkOnlyFeature

/**
 * The toggle is read on every toProto call, so a change takes effect on the next request: enabled
 * selects routing-link-only resolution, and disabled selects link and cross-link.
 */
private fun createProtoLaneGroupResolution() =
    if (FeatureToggleController.isEnabled(ResolveLaneGroupsByRoutingLinkOnlyFeature)) {
        LlnRequest.LaneGroupResolution.kRoutingLinkOnly
    } else {
        LlnRequest.LaneGroupResolution.kLinkAndCrossLink
    }

/**
 * Converts bytes to [LaneGuidanceList].
 */
public fun ByteArray.fromProto(): LaneGuidanceList {
    // Malformed bytes make parseFrom throw a protobuf parse exception, which is not caught here.
    val proto = LaneGuidanceListOuterClass.LaneGuidanceList.parseFrom(this)
    // The list and each route get a fresh UniqueId, so parsing the same bytes twice gives
    // different ids; step references reuse the ids carried in the message.
    return LaneGuidanceList(
        id = UniqueId(),
        startOffset = Distance.centimeters(proto.startOffsetInCentimeters),
        endOffset = Distance.centimeters(proto.endOffsetInCentimeters),
        routes = proto.laneLevelRoutesList.map { route ->
            LaneLevelRoute(
                id = UniqueId(),
                startOffset = Distance.centimeters(route.startOffsetInCentimeters),
                endOffset = Distance.centimeters(route.endOffsetInCentimeters),
                steps = route.stepsList.map { step ->
                    LaneLevelRouteStep(
                        centerPolyline = step.centerPolylineList.map { geoPoint ->
                            GeoPoint(geoPoint.latitudeInDegrees, geoPoint.longitudeInDegrees)
                        },
                        startOffset = Distance.centimeters(step.startOffsetInCentimeters),
                        endOffset = Distance.centimeters(step.endOffsetInCentimeters),
                        changesLane = step.changesLane,
                        reference = LaneReference(
                            linkId = UniqueId(step.linkId),
                            laneGroupId = UniqueId(step.laneGroupId),
                            trackId = UniqueId(step.trackId),
                        ),
                    )
                },
            )
        }
    )
}

/**
 * Converts [LaneLevelNavigationRequest] to protobuf message.
 */
public fun LaneLevelNavigationRequest.toProto(): LlnRequest.LaneLevelNavigationRequest {
    val window = LlnRequest.RouteWindow.newBuilder().apply {
        // Whole centimetres are narrowed to Int, so offsets must stay within Int.MAX_VALUE
        // centimetres, about 21,474 km; for example, 1,234.56 m is sent as 123456.
        this.setStartOffsetInCentimeters(this@toProto.routeWindow.startOffset.inWholeCentimeters.toInt())
        this.setEndOffsetInCentimeters(this@toProto.routeWindow.endOffset.inWholeCentimeters.toInt())
        this.addAllRouteArcs(
            this@toProto.routeWindow.routeArcs.map { arc ->
                LlnRequest.RouteArc.newBuilder().apply {
                    this.setArcKey(arc.key.toLong())
                    // Arc head and tail offsets go through the same centimetre-to-Int narrowing as
                    // the window offsets.
                    this.setHeadOffsetOnRouteInCentimeters(arc.arcHeadOffset.inWholeCentimeters.toInt())
                    this.setTailOffsetOnRouteInCentimeters(arc.arcTailOffset.inWholeCentimeters.toInt())
                }.build()
            }
        )
    }.build()
    return LlnRequest.LaneLevelNavigationRequest.newBuilder().apply {
        this.setRouteId(this@toProto.routeId.toString())
        this.setRouteWindow(window)
        this.setLaneGroupResolution(createProtoLaneGroupResolution())
    }.build()
}
