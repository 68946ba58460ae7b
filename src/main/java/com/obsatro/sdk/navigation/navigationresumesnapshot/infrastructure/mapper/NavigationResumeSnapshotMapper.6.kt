package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.MapReferences
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.mapreferences.nds.NdsMapId
import com.obsatro.sdk.mapreferences.nds.NdsMapReferences
import com.obsatro.sdk.mapreferences.nds.NdsRegionId
import com.obsatro.sdk.mapreferences.unified.GlobalMapVersionId
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReference
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReferences
import com.obsatro.sdk.mapreferences.unified.VersionedFeatureReference
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass

// Converts map references between the domain model and the protobuf model.
internal object NavigationResumeSnapshotMapper {

    /**
     * Converts a domain MapReferences into its protobuf form. Only one branch of the proto oneof
     * is set, so the result holds either NDS or unified references, never both.
     */
    @JvmStatic
    fun fromProto(navigationResumeSnapshotMapReferences: MapReferences): NavigationResumeSnapshotOuterClass.MapReferences =
        NavigationResumeSnapshotOuterClass.MapReferences.newBuilder()
            .apply {
                // Only the two known subtypes are mapped. Any other subtype leaves the oneof
                // unset, and toMapReferences then throws when the message is read back.
                when (navigationResumeSnapshotMapReferences) {
                    is NdsMapReferences -> {
                        ndsMapReferences = NavigationResumeSnapshotOuterClass.NdsMapReferences.newBuilder()
                            .setMapId(
                                NavigationResumeSnapshotOuterClass.NdsMapId.newBuilder()
                                    .setProductId(navigationResumeSnapshotMapReferences.mapId.productId)
                                    .setBaselineId(navigationResumeSnapshotMapReferences.mapId.baselineId)
                                    .setSupplierId(navigationResumeSnapshotMapReferences.mapId.supplierId)
                                    .build(),
                            )
                            .addAllArcInfos(
                                navigationResumeSnapshotMapReferences.arcInfos.map {
                                    // Distances are stored as plain meter values and rebuilt with
                                    // Distance.meters, so both directions must keep using meters.
                                    NavigationResumeSnapshotOuterClass.NdsArcInfo.newBuilder()
                                        .setArcKey(it.arcKey.value.toLong())
                                        .setArcLength(it.arcLength.inMeters())
                                        .setArcTailOffset(it.arcTailOffset.inMeters())
                                        .setArcHeadOffset(it.arcHeadOffset.inMeters())
                                        .setTravelDistance(it.travelDistance.inMeters())
                                        .setRegionId(
                                            NavigationResumeSnapshotOuterClass.NdsRegionId.newBuilder()
                                                .setRegionId(it.regionId.regionId)
                                                .setVersionId(it.regionId.versionId)
                                                .build(),
                                        )
                                        .apply { it.arcTailSegmentIndex?.let { setArcTailSegmentIndex(it.toInt()) } }
                                        .build()
                                },
                            )
                            .build()
                    }
                    is UnifiedMapReferences -> {
                        unifiedMapReferences = NavigationResumeSnapshotOuterClass.UnifiedMapReferences.newBuilder()
                            .setVersionId(navigationResumeSnapshotMapReferences.versionId.value.toLong())
                            .addAllReferences(
                                navigationResumeSnapshotMapReferences.references.map {
                                    NavigationResumeSnapshotOuterClass.UnifiedMapReference.newBuilder()
                                        .setFeatureReference(
                                            NavigationResumeSnapshotOuterClass.VersionedFeatureReference.newBuilder()
                                                .setFeatureId(it.featureReference.featureId.toLong())
                                                .setFeatureVersion(it.featureReference.featureVersion.toLong())
                                                .build(),
                                        )
                                        .setLength(it.length.inMeters())
                                        .setHeadOffset(it.headOffset.inMeters())
                                        .setTailOffset(it.tailOffset.inMeters())
                                        .setTravelDistance(it.travelDistance.inMeters())
                                        .build()
                                },
                            )
                            .build()
                    }
                }
            }
            .build()

    /**
     * Rebuilds the domain MapReferences from the proto, reversing the ULong-to-Long and meter
     * conversions used when writing.
     */
    @JvmStatic
    fun NavigationResumeSnapshotOuterClass.MapReferences.toMapReferences(): MapReferences =
        when (mapReferencesTypeCase) {
            NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.NDS_MAP_REFERENCES ->
                ndsMapReferences.let { mapReferences ->
                    NdsMapReferences(
                        mapId = mapReferences.mapId.let {
                            NdsMapId(
                                productId = it.productId,
                                baselineId = it.baselineId,
                                supplierId = it.supplierId,
                            )
                        },
                        arcInfos = mapReferences.arcInfosList.map {
                            NdsArcInfo(
                                arcKey = NdsArcKey(it.arcKey.toULong()),
                                arcLength = Distance.meters(it.arcLength),
                                arcTailOffset = Distance.meters(it.arcTailOffset),
                                arcHeadOffset = Distance.meters(it.arcHeadOffset),
                                travelDistance = Distance.meters(it.travelDistance),
                                regionId = it.regionId.let { arcInfo ->
                                    NdsRegionId(
                                        regionId = arcInfo.regionId,
                                        versionId = arcInfo.versionId,
                                    )
                                },
                                arcTailSegmentIndex = it.arcTailSegmentIndex,
                            )
                        },
                    )
                }

            NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.UNIFIED_MAP_REFERENCES ->
                unifiedMapReferences.let { mapReferences ->
                    UnifiedMapReferences(
                        versionId =
                            GlobalMapVersionId(
                                mapReferences.versionId.toULong(),
                            ),
                        references = mapReferences.referencesList.map {
                            UnifiedMapReference(
                                featureReference =
                                    VersionedFeatureReference(
                                        it.featureReference.featureId.toULong(),
                                        it.featureReference.featureVersion.toULong(),
                                    ),
                                length = Distance.meters(it.length),
                                headOffset = Distance.meters(it.headOffset),
                                tailOffset = Distance.meters(it.tailOffset),
                                travelDistance = Distance.meters(it.travelDistance),
                            )
                        },
                    )
                }

            else -> throw IllegalArgumentException("Unknown map references type")
        }
}
