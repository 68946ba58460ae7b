// Stand-in for a missing part of the SDK: the NDS map references of com.obsatro.sdk.mapreferences.nds.
package com.obsatro.sdk.mapreferences.nds

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.MapPosition
import com.obsatro.sdk.mapreferences.MapReferences

/** An NDS map product: its product, baseline and supplier ids. */
public data class NdsMapId(val productId: Int, val baselineId: Int, val supplierId: Int)

/** An NDS update region and its version. */
public data class NdsRegionId(val regionId: Int, val versionId: Int)

/** The key of an NDS arc. */
@JvmInline
public value class NdsArcKey(val value: ULong)

/**
 * The part of an NDS arc that something runs over: the arc, its length, what is cut off at its
 * tail and head, and the distance travelled on it.
 */
public data class NdsArcInfo(
    val arcKey: NdsArcKey,
    val arcLength: Distance,
    val arcTailOffset: Distance,
    val arcHeadOffset: Distance,
    val travelDistance: Distance = Distance.ZERO,
    val regionId: NdsRegionId,
    val arcTailSegmentIndex: Int? = null,
)

/** The NDS arcs of a map product that something runs over. */
public data class NdsMapReferences(val mapId: NdsMapId, val arcInfos: List<NdsArcInfo>) : MapReferences

/** A position on an NDS arc. */
public data class NdsMapPosition(val arcInfo: NdsArcInfo) : MapPosition
