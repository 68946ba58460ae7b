// Stand-in for a missing part of the SDK: com.obsatro.sdk.openlr.binding.projectOpenlrOn, the projection of an
// OpenLR reference on the map data of a store (a native engine in the SDK).
package com.obsatro.sdk.openlr.binding

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingCoverage
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.mapreferences.unified.GlobalMapVersionId
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReference
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReferences
import com.obsatro.sdk.mapreferences.unified.VersionedFeatureReference
import com.obsatro.sdk.openlr.binding.reference.GeoCoordinateLocation
import com.obsatro.sdk.openlr.binding.reference.LineLocation
import com.obsatro.sdk.openlr.binding.reference.PointAlongLineLocation

/**
 * A location reference projected on the map.
 */
public data class OpenlrProjection(val decodedLocation: DecodedLocation)

/**
 * Projects this base64 OpenLR reference on the map data of [storeAccessProvider]'s store. Without a
 * road graph, the map features are the stretches between the reference's points, in the store's
 * current map version; the offsets at the ends of the reference cut its first and last stretch.
 * Fails for a reference that cannot be decoded.
 */
@OptIn(ExperimentalUnifiedDataStoreApi::class)
public fun String.projectOpenlrOn(storeAccessProvider: StoreAccessProvider): Result<OpenlrProjection, Throwable> {
    val decoded = decodeOpenlr(this)
    if (decoded.isFailure()) return Result.failure(decoded.failure())
    val (points, startTrim, endTrim) = when (val location = decoded.value()) {
        is GeoCoordinateLocation -> Triple(listOf(location.point, location.point), Distance.ZERO, Distance.ZERO)
        is LineLocation -> Triple(location.line.map { it.point }, location.positiveOffset, location.negativeOffset)
        is PointAlongLineLocation -> Triple(listOf(location.start.point, location.end.point), location.positiveOffset, Distance.ZERO)
    }
    val version = storeAccessProvider.storeAccess.lock().use { it.globalVersionNumber() }
    val stretches = points.zipWithNext()
    val references = stretches.mapIndexed { index, (from, to) ->
        val length = from.distanceTo(to)
        val tail = if (index == 0) startTrim else Distance.ZERO
        val head = if (index == stretches.lastIndex) endTrim else Distance.ZERO
        UnifiedMapReference(
            featureReference = VersionedFeatureReference(featureIdOf(from, to), version),
            length = length,
            headOffset = head,
            tailOffset = tail,
            travelDistance = length - tail - head,
        )
    }
    return Result.success(
        OpenlrProjection(DecodedLocation(UnifiedMapReferences(GlobalMapVersionId(version), references), DecodingCoverage.Full)),
    )
}

/** A stable id of the stretch between two points. */
private fun featureIdOf(from: GeoPoint, to: GeoPoint): ULong = (from to to).hashCode().toULong()
