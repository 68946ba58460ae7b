/*
 * Totals NDS arc lengths and splices a partially decoded location with a retry result into one
 * location. The merge keeps the basis arc order, inserts the new result's arcs before, between and
 * after basis arcs where matching glue arcs are found, and fails unless every new arc is placed.
 * Segment statuses are then combined index by index to set the coverage.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation
import com.obsatro.sdk.datamanagement.locationdecoder.DecodingCoverage
import com.obsatro.sdk.datamanagement.locationdecoder.SegmentMatchStatus
import com.obsatro.sdk.mapreferences.MapReferences
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsMapReferences

internal object DecodedLocationUtils {

    /**
     * Sums arcLength over all arcs; any non-NDS reference, or an empty arc list, yields
     * Distance.ZERO.
     */
    fun calculateArcLength(
        mapReferences: MapReferences,
    ): Distance {
        var result = Distance.ZERO
        if (mapReferences is NdsMapReferences) {
            mapReferences.arcInfos.forEach {
                result = result.plus(it.arcLength)
            }
        }
        return result
    }

    @Suppress("ComplexMethod")
    fun mergeDecodedLocations(
        mergeBasis: DecodedLocation,
        mergeNewData: DecodedLocation,
    ): DecodedLocation? {
        // Cases are tried in order: a fully covered new result wins outright, then non-NDS
        // references or mismatched map ids give null, then a fully covered basis is kept as is,
        // and only two partial NDS results reach the merge.
        return when {
            mergeNewData.decodingCoverage == DecodingCoverage.Full -> mergeNewData

            mergeNewData.mapReferences !is NdsMapReferences ||
                mergeBasis.mapReferences !is NdsMapReferences -> null

            (mergeBasis.mapReferences as NdsMapReferences).mapId !=
                (mergeNewData.mapReferences as NdsMapReferences).mapId -> null

            mergeBasis.decodingCoverage == DecodingCoverage.Full -> mergeBasis

            else -> {
                val mapIdMergeBasis = (mergeBasis.mapReferences as NdsMapReferences).mapId

                // Arcs are matched for gluing by key and region only; the later contains checks
                // use the list's equals instead.
                val areArcsEqual = { arc1: NdsArcInfo, arc2: NdsArcInfo ->
                    arc1.arcKey == arc2.arcKey && arc1.regionId == arc2.regionId
                }

                val mergedMapReferences = with(mergeBasis.mapReferences as NdsMapReferences) {
                    // Merging only makes sense when the new data brings arcs missing from the basis.
                    if ((mergeNewData.mapReferences as NdsMapReferences).arcInfos.any { !arcInfos.contains(it) }) {
                        val mergedArcInfos = mutableListOf<NdsArcInfo>()

                        // Finds where the basis starts inside the new arcs so any new arcs in
                        // front of it become a prefix; an empty basis gives -1 and no prefix.
                        val mergeNewDataGlueIndexStart =
                            (mergeNewData.mapReferences as NdsMapReferences).arcInfos.indexOfFirst {
                                arcInfos.isNotEmpty() && areArcsEqual(it, arcInfos.first())
                            }
                        if (mergeNewDataGlueIndexStart > 0) {
                            mergedArcInfos.addAll(
                                (mergeNewData.mapReferences as NdsMapReferences)
                                    .arcInfos.subList(
                                        0,
                                        mergeNewDataGlueIndexStart,
                                    ),
                            )
                        }
                        // For each adjacent basis pair (a, b), the new arcs from a up to but
                        // excluding b are copied, carrying a itself plus any arcs the new data
                        // found between them; if either is absent from the new data only a is
                        // kept. Example: basis [B, C] and new [A, B, X, C, D] give prefix [A],
                        // then [B, X] here, then suffix [C, D]. A one-arc basis yields no windows.
                        arcInfos.windowed(size = 2, step = 1).forEach {
                            val glueArca = it[0]
                            val glueArcb = it[1]
                            val mergeNewDataGlueIndexStart =
                                (mergeNewData.mapReferences as NdsMapReferences).arcInfos.indexOfFirst {
                                    areArcsEqual(it, glueArca)
                                }
                            val mergeNewDataGlueIndexEnd =
                                (mergeNewData.mapReferences as NdsMapReferences).arcInfos.indexOfFirst {
                                    areArcsEqual(it, glueArcb)
                                }
                            if (
                                mergeNewDataGlueIndexStart == -1 || mergeNewDataGlueIndexEnd == -1
                            ) {
                                mergedArcInfos.add(glueArca)
                            } else {
                                mergedArcInfos.addAll(
                                    (mergeNewData.mapReferences as NdsMapReferences).arcInfos.subList(
                                        mergeNewDataGlueIndexStart,
                                        mergeNewDataGlueIndexEnd,
                                    ),
                                )
                            }
                        }
                        // The suffix starts at the basis's last arc in the new data; with an empty
                        // basis the first new arc matches, so all new arcs are appended, and if
                        // the last arc is not found it is added alone so the basis end is kept.
                        val mergeNewDataGlueIndexEnd =
                            (mergeNewData.mapReferences as NdsMapReferences).arcInfos.indexOfFirst {
                                arcInfos.isEmpty() || areArcsEqual(it, arcInfos.last())
                            }
                        if (mergeNewDataGlueIndexEnd != -1) {
                            mergedArcInfos.addAll(
                                (mergeNewData.mapReferences as NdsMapReferences)
                                    .arcInfos.subList(
                                        mergeNewDataGlueIndexEnd,
                                        (mergeNewData.mapReferences as NdsMapReferences).arcInfos.size,
                                    ),
                            )
                        } else {
                            mergedArcInfos.add(arcInfos.last())
                        }
                        // Rejects the merge if any new arc could not be placed, for example one
                        // lying between basis arcs that the new data does not both contain.
                        if ((mergeNewData.mapReferences as NdsMapReferences).arcInfos.isNotEmpty()) {
                            (mergeNewData.mapReferences as NdsMapReferences).arcInfos.forEach {
                                if (!mergedArcInfos.contains(it)) {
                                    return@mergeDecodedLocations null
                                }
                            }
                        }
                        // Keeps the basis map id, which the earlier case already proved equal to
                        // the new one.
                        NdsMapReferences(mapIdMergeBasis, mergedArcInfos)
                    } else {
                        // The new data adds no arc the basis lacks, so no merged location is
                        // produced.
                        return@mergeDecodedLocations null
                    }
                }
                // Statuses are paired by index, so unequal lengths throw IllegalStateException.
                check(mergeNewData.segmentMatchStatuses.size == mergeBasis.segmentMatchStatuses.size)

                val segmentMatchStatuses = mutableListOf<SegmentMatchStatus>()
                var hasFailedMatches = false
                mergeBasis.segmentMatchStatuses.forEachIndexed { index, segmentMatchStatus ->
                    val mergedSegmentMatchStatus = when {
                        // A segment fails only when both inputs failed it; success in either input
                        // makes it a success.
                        segmentMatchStatus != SegmentMatchStatus.SUCCESS &&
                            mergeNewData.segmentMatchStatuses[index] != SegmentMatchStatus.SUCCESS ->
                            SegmentMatchStatus.FAILURE
                        else -> SegmentMatchStatus.SUCCESS
                    }
                    if (mergedSegmentMatchStatus == SegmentMatchStatus.FAILURE) {
                        hasFailedMatches = true
                    }
                    segmentMatchStatuses.add(mergedSegmentMatchStatus)
                }

                // A fully matched merge drops the status list and reports full coverage; the
                // result counts as incomplete only if both inputs were.
                DecodedLocation(
                    mapReferences = mergedMapReferences,
                    decodingCoverage = if (hasFailedMatches) DecodingCoverage.Partial else DecodingCoverage.Full,
                    segmentMatchStatuses = if (hasFailedMatches) segmentMatchStatuses else emptyList(),
                    incompleteMapData = mergeBasis.incompleteMapData && mergeNewData.incompleteMapData,
                )
            }
        }
    }
}
