// Stand-in for a missing part of the SDK: conversion of a route section's location to and from
// its stored form in a navigation resume snapshot.
package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.SectionsOuterClass
import com.obsatro.sdk.routing.route.section.SectionLocation

/**
 * Reads a section location back from a stored snapshot.
 */
internal object SectionLocationMapper {
    fun fromProto(proto: SectionsOuterClass.SectionLocation): SectionLocation =
        SectionLocation(
            startPointIndex = proto.startPointIndex,
            endPointIndex = proto.endPointIndex,
            points = proto.pointsList.map(CommonMapper::fromProto),
        )
}

internal fun SectionLocation.toProto(): SectionsOuterClass.SectionLocation =
    SectionsOuterClass.SectionLocation.newBuilder()
        .setStartPointIndex(startPointIndex)
        .setEndPointIndex(endPointIndex)
        .addAllPoints(points.map { it.toProto() })
        .build()
