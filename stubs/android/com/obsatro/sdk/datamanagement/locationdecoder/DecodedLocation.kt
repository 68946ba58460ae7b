// Stand-in for a missing part of the SDK: a location reference decoded to map references.
package com.obsatro.sdk.datamanagement.locationdecoder

import com.obsatro.sdk.mapreferences.MapReferences

/**
 * The [mapReferences] a location decoded to, how much of it was decoded and, for a partial result,
 * which segments matched.
 */
public data class DecodedLocation(
    public val mapReferences: MapReferences,
    public val decodingCoverage: DecodingCoverage,
    public val segmentMatchStatuses: List<SegmentMatchStatus> = emptyList(),
    public val incompleteMapData: Boolean = false,
)

/** Whether a location was decoded whole. */
public enum class DecodingCoverage { Full, Partial }

/** Whether one segment of a location was matched. */
public enum class SegmentMatchStatus { SUCCESS, FAILURE }
