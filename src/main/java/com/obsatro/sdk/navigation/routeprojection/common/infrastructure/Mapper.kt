/*
 * Converts between route-projection protobuf messages and SDK route types, in both directions.
 * Incoming projected routes are cut down to their leading run of on-map sections. Each arc
 * identifier in a section becomes a projected arc whose position is an NDS position, or a unified
 * position when a LockedStoreAccess is given. Outgoing sections are written from NDS arc info, or
 * as unified arc references through the locked access. Route points become a one-leg projection
 * request, and only the Normal and OffMap boundaries are mapped; any other value throws
 * IllegalStateException.
 */
package com.obsatro.sdk.navigation.routeprojection.common.infrastructure

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.datastore.LockedStoreAccess
import com.obsatro.sdk.mapreferences.MapPosition
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.mapreferences.nds.NdsMapPosition
import com.obsatro.sdk.mapreferences.nds.NdsRegionId
import com.obsatro.sdk.mapreferences.unified.GlobalMapVersionId
import com.obsatro.sdk.mapreferences.unified.UnifiedMapPosition
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReference
import com.obsatro.sdk.mapreferences.unified.VersionedFeatureReference
import com.obsatro.sdk.navigation.routeprojection.Boundary
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteArc
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.common.NdsUpdateRegionInfo
import com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection
import com.obsatro.sdk.navigation.routeprojection.protos.arcIdentifier
import com.obsatro.sdk.navigation.routeprojection.protos.arcReference
import com.obsatro.sdk.navigation.routeprojection.protos.mapPoint
import com.obsatro.sdk.navigation.routeprojection.protos.projectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.protos.routeLeg
import com.obsatro.sdk.navigation.routeprojection.protos.routeProjectionRequest
import com.obsatro.sdk.routing.route.RoutePoint

@Throws(InvalidProtocolBufferException::class)
fun Routeprojection.ProjectedRoute.extractRouteSections(
    previousEndOffset: Distance? = null,
    lockedAccess: LockedStoreAccess? = null,
): List<ProjectedRouteSection> {
    // Sections are kept while each starts on the map and the one before it ended on the map
    var previousEndsOnMap = true
    // The flag is read before the lambda sets it, so each section is judged by its predecessor's
    // end. Because `&&` short-circuits, the flag stops changing once it is false. Example:
    // sections A (begin normal, end off-map) and B (both normal) give only A, since A ended off
    // the map. Every kept section receives the same previousEndOffset.
    return sectionsList
        .takeWhile { section ->
            previousEndsOnMap && section.doesStartOnMap().also { previousEndsOnMap = section.doesEndOnMap() }
        }
        .map { it.toProjectedRouteSection(previousEndOffset, lockedAccess) }
}

/**
 * Requiring at least one arc also guarantees that toProjectedRouteSection's first() call succeeds
 * for every section kept by extractRouteSections.
 */
private fun Routeprojection.ProjectedRouteSection.doesStartOnMap() =
    beginCode == Routeprojection.BoundaryCode.kNormal && arcIdentifiersList.isNotEmpty()

private fun Routeprojection.ProjectedRouteSection.doesEndOnMap() =
    endCode == Routeprojection.BoundaryCode.kNormal

/**
 * Arcs are serialized through the NDS path, so each arc's mapPosition must be an NdsMapPosition or
 * the cast in ProjectedRouteArc.toProto throws ClassCastException.
 */
fun ProjectedRouteSection.toProto(): Routeprojection.ProjectedRouteSection {
    return projectedRouteSection {
        projectedRouteArcs.forEach { arcIdentifiers += it.toProto() }
        beginCode = startBoundary.toProto()
        endCode = endBoundary.toProto()
        length = this@toProto.length.inMeters()
    }
}

/**
 * Inverse of BoundaryCode.toBoundary; any Boundary other than Normal or OffMap throws.
 */
private fun Boundary.toProto(): Routeprojection.BoundaryCode {
    return when (this) {
        Boundary.Normal -> Routeprojection.BoundaryCode.kNormal
        Boundary.OffMap -> Routeprojection.BoundaryCode.kOffMap
        else -> { throw IllegalStateException("Unsupported boundary code: $this") }
    }
}

/**
 * All points go into a single leg in list order; an empty list yields one leg with no points.
 */
fun List<RoutePoint>.toRouteProjectionRequest(): Routeprojection.RouteProjectionRequest {
    return routeProjectionRequest {
        val mappedPoints = this@toRouteProjectionRequest.map { it.toMapPoint() }
        routeLegs += routeLeg { points.addAll(mappedPoints) }
    }
}

private fun RoutePoint.toMapPoint(): Routeprojection.MapPoint {
    return mapPoint {
        latitude = coordinate.latitude
        longitude = coordinate.longitude
    }
}

/**
 * Converts a [Routeprojection.ProjectedRouteSection] proto into a [ProjectedRouteSection].
 *
 * @param previousEndOffset The end offset of the previous projected section.
 * @param lockedAccess The concurrent locked access to map objects, to convert unified map positions
 * to default map positions. If `null`, map positions are returned as [NdsMapPosition] instead.
 *
 * @return The converted [ProjectedRouteSection].
 */
@Throws(InvalidProtocolBufferException::class)
fun Routeprojection.ProjectedRouteSection.toProjectedRouteSection(
    previousEndOffset: Distance? = null,
    lockedAccess: LockedStoreAccess? = null,
): ProjectedRouteSection {
    // first() throws NoSuchElementException when the section has no arcs, so callers outside
    // extractRouteSections must rule that out.
    val firstArcIdentifier = arcIdentifiersList.first()

    // The trim is the whole previous end offset, used only when it lies beyond the first arc's
    // route offset. Example: with routeOffset 100 m, a previousEndOffset of 150 m gives a trim of
    // 150 m, while 80 m (or null) gives 0.
    val absoluteStartTrim = if (previousEndOffset != null) {
        val startOffsetAbsoluteStartTrim = Distance.meters(firstArcIdentifier.routeOffset)
        val endOffsetAbsoluteStartTrim = previousEndOffset.takeIf { it > startOffsetAbsoluteStartTrim }
        endOffsetAbsoluteStartTrim ?: Distance.ZERO
    } else {
        Distance.ZERO
    }

    // Caution: route offsets are relative to the start of the route, but arc offsets are local to
    // the arc
    val routeOffsetOfFirstArc = Distance.meters(firstArcIdentifier.routeOffset) + absoluteStartTrim
    // The tail offset is subtracted only when the shifted offset is exactly zero. Example:
    // routeOffset 0, trim 0 and tail 30 m give a start of -30 m; routeOffset 100 with trim 150
    // gives a start of 250 m, unchanged.
    val routeOffsetAtEndOfFirstArc = when {
        routeOffsetOfFirstArc == Distance.ZERO ->
            routeOffsetOfFirstArc - Distance.meters(firstArcIdentifier.arcTailOffset)
        else -> routeOffsetOfFirstArc
    }
    // End offset is the section start plus the proto's section length, e.g. 250 m + 500 m = 750 m.
    val routeOffsetAtEndOfSection = routeOffsetAtEndOfFirstArc + Distance.meters(length)

    return ProjectedRouteSection(
        projectedRouteArcs = arcIdentifiersList.map { arcIdentifier ->
            val mapPosition: MapPosition = when {
                // Every arc gets the locked store's current global version number, not a version
                // carried in the proto.
                lockedAccess != null -> {
                    UnifiedMapPosition(
                        globalVersionId = GlobalMapVersionId(lockedAccess.globalVersionNumber()),
                        reference = arcIdentifier.toUnifiedMapReference(),
                    ).let {
                        // When the store cannot produce a default position, the unified position
                        // itself is kept.
                        lockedAccess.toDefaultMapPosition(it) ?: it
                    }
                }

                else -> NdsMapPosition(
                    arcInfo = arcIdentifier.toArcInfo(),
                )
            }
            // Each arc is shifted by the same trim as the first arc, keeping arc offsets
            // consistent with startOffset.
            ProjectedRouteArc(
                mapPosition = mapPosition,
                routeOffset = Distance.meters(arcIdentifier.routeOffset) + absoluteStartTrim,
            )
        },
        startBoundary = beginCode.toBoundary(),
        endBoundary = endCode.toBoundary(),
        startOffset = routeOffsetAtEndOfFirstArc,
        endOffset = routeOffsetAtEndOfSection,
    )
}

/**
 * Converts an [Routeprojection.ArcIdentifier] proto into an [NdsArcInfo].
 */
private fun Routeprojection.ArcIdentifier.toArcInfo(): NdsArcInfo {
    // The signed proto key is reinterpreted as ULong, and travel distance is always zero because
    // the proto carries none.
    return NdsArcInfo(
        arcKey = NdsArcKey(arcKey.toULong()),
        arcLength = Distance.meters(arcLength),
        arcTailOffset = Distance.meters(arcTailOffset),
        arcHeadOffset = Distance.meters(arcHeadOffset),
        travelDistance = Distance.ZERO,
        regionId = NdsRegionId(
            regionId = updateRegionId,
            versionId = updateRegionVersionId,
        ),
    )
}

/**
 * Converts an [Routeprojection.ArcIdentifier] proto into a [UnifiedMapReference].
 */
private fun Routeprojection.ArcIdentifier.toUnifiedMapReference() = UnifiedMapReference(
    featureReference = VersionedFeatureReference(
        featureId = unifiedArcKey.arcKey.toULong(),
        featureVersion = unifiedArcKey.arcVersion.toULong(),
    ),
    length = Distance.meters(arcLength),
    tailOffset = Distance.meters(arcTailOffset),
    headOffset = Distance.meters(arcHeadOffset),
    travelDistance = Distance.ZERO,
)

/**
 * Any code other than kNormal or kOffMap throws IllegalStateException.
 */
private fun Routeprojection.BoundaryCode.toBoundary(): Boundary = when (this) {
    Routeprojection.BoundaryCode.kNormal -> Boundary.Normal
    Routeprojection.BoundaryCode.kOffMap -> Boundary.OffMap
    else -> { throw IllegalStateException("Unsupported protobuf boundary code: $this") }
}

/**
 * Flattens the nested NDS product fields and the region's own id and version into one
 * NdsUpdateRegionInfo.
 */
fun Routeprojection.NdsUpdateRegion.toUpdateRegionInfo(): NdsUpdateRegionInfo {
    return NdsUpdateRegionInfo(
        productId = ndsProduct.productId,
        baselineId = ndsProduct.baselineId,
        supplierId = ndsProduct.supplierId,
        regionId = updateRegionId,
        versionId = versionId,
    )
}

// region Dual map conversions and extensions

/**
 * Converts a [ProjectedRouteSection] to a [Routeprojection.ProjectedRouteSection] proto.
 *
 * @param lockedAccess The concurrent locked access to map objects
 *
 * @return The converted [Routeprojection.ProjectedRouteSection].
 *
 * @see [ProjectedRouteSection.toProto]
 * @see [ProjectedRouteArc.toUnifiedProto]
 */
@Throws(InvalidProtocolBufferException::class)
fun ProjectedRouteSection.toUnifiedProto(lockedAccess: LockedStoreAccess): Routeprojection.ProjectedRouteSection {
    // Same shape as toProto, but every arc is resolved to a unified reference through lockedAccess
    // instead of being cast to an NDS position.
    return projectedRouteSection {
        projectedRouteArcs.forEach { arcIdentifiers += it.toUnifiedProto(lockedAccess) }
        beginCode = startBoundary.toProto()
        endCode = endBoundary.toProto()
        length = this@toUnifiedProto.length.inMeters()
    }
}

@Throws(InvalidProtocolBufferException::class)
private fun ProjectedRouteArc.toUnifiedProto(lockedAccess: LockedStoreAccess): Routeprojection.ArcIdentifier {
    return arcIdentifier {
        // When no unified position or reference is found, the let block is skipped and the
        // appended identifier keeps every proto default, including routeOffset.
        lockedAccess.toUnifiedMapPosition(this@toUnifiedProto.mapPosition)
            ?.reference?.let { unifiedMapReference ->
                arcKey = unifiedMapReference.featureReference.featureId.toLong()
                unifiedArcKey = arcReference {
                    arcKey = unifiedMapReference.featureReference.featureId.toLong()
                    arcVersion = unifiedMapReference.featureReference.featureVersion.toLong()
                }
                arcLength = unifiedMapReference.length.inMeters()
                arcTailOffset = unifiedMapReference.tailOffset.inMeters()
                arcHeadOffset = unifiedMapReference.headOffset.inMeters()
                routeOffset = this@toUnifiedProto.routeOffset.inMeters()
            }
    }
}

/**
 * The NDS update region id and version are copied so that toArcInfo can rebuild the same
 * NdsRegionId from the proto.
 */
private fun ProjectedRouteArc.toProto(): Routeprojection.ArcIdentifier =
    arcIdentifier {
        (this@toProto.mapPosition as NdsMapPosition).arcInfo.also {
            arcKey = it.arcKey.value.toLong()
            updateRegionId = it.regionId.regionId
            updateRegionVersionId = it.regionId.versionId
            arcLength = it.arcLength.inMeters()
            arcTailOffset = it.arcTailOffset.inMeters()
            arcHeadOffset = it.arcHeadOffset.inMeters()
            routeOffset = this@toProto.routeOffset.inMeters()
        }
    }

// endregion
