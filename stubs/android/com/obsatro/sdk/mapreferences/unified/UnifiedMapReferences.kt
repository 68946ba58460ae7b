// Stand-in for a missing part of the SDK: the unified map references of com.obsatro.sdk.mapreferences.unified.
package com.obsatro.sdk.mapreferences.unified

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.MapPosition
import com.obsatro.sdk.mapreferences.MapReferences

/** The global version of the map data. */
@JvmInline
public value class GlobalMapVersionId(val value: ULong)

/** A map feature in a version of it. */
public data class VersionedFeatureReference(val featureId: ULong, val featureVersion: ULong)

/**
 * The part of a map feature that something runs over: the feature, its length, what is cut off at
 * its head and tail, and the distance travelled on it.
 */
public data class UnifiedMapReference(
    val featureReference: VersionedFeatureReference,
    val length: Distance,
    val headOffset: Distance,
    val tailOffset: Distance,
    val travelDistance: Distance = Distance.ZERO,
)

/** The map features of a map version that something runs over. */
public data class UnifiedMapReferences(
    val versionId: GlobalMapVersionId,
    val references: List<UnifiedMapReference>,
) : MapReferences

/** A position on a map feature of a map version. */
public data class UnifiedMapPosition(
    val globalVersionId: GlobalMapVersionId,
    val reference: UnifiedMapReference,
) : MapPosition

/**
 * The part of a map feature that a path runs over, with the feature in its serialized form.
 */
public class UnifiedPathSegment(
    public val serializedReference: ByteArray,
    public val length: Distance,
    public val tailOffset: Distance,
    public val headOffset: Distance,
    public val travelDistance: Distance = Distance.ZERO,
) {
    override fun equals(other: Any?): Boolean =
        other is UnifiedPathSegment && serializedReference.contentEquals(other.serializedReference) &&
            length == other.length && tailOffset == other.tailOffset && headOffset == other.headOffset &&
            travelDistance == other.travelDistance

    override fun hashCode(): Int =
        listOf(length, tailOffset, headOffset, travelDistance).fold(serializedReference.contentHashCode()) { hash, it -> hash * 31 + it.hashCode() }
}

/** Map references whose features are in serialized form. */
public data class SerializedMapReferences(val references: List<UnifiedPathSegment>) : MapReferences
