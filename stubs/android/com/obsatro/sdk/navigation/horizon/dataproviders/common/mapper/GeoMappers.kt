// Stand-in for a missing part of the SDK: the conversion of areas between the SDK and the horizon
// engine's protobuf messages.
package com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper

import TomTom.NavKit.DrivingContext.Protobufs.GeoTypes
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint

/** The boxes as rectangles, each by its south-west and north-east corners. */
internal fun List<GeoBoundingBox>.toProtobuf(): GeoTypes.Rectangles =
    GeoTypes.Rectangles.newBuilder().addAllRects(map { it.toProtobuf() }).build()

internal fun GeoBoundingBox.toProtobuf(): GeoTypes.Rectangle =
    GeoTypes.Rectangle.newBuilder()
        .setBottomLeft(GeoPoint(bottomRight.latitude, topLeft.longitude).toProtobuf())
        .setTopRight(GeoPoint(topLeft.latitude, bottomRight.longitude).toProtobuf())
        .build()

internal fun GeoPoint.toProtobuf(): GeoTypes.MapPoint =
    GeoTypes.MapPoint.newBuilder().setLatitudeDeg(latitude).setLongitudeDeg(longitude).build()

/** The rectangle as a box, from its north-west to its south-east corner. */
internal fun GeoTypes.Rectangle.toDomain(): GeoBoundingBox =
    GeoBoundingBox(
        GeoPoint(topRight.latitudeDeg, bottomLeft.longitudeDeg),
        GeoPoint(bottomLeft.latitudeDeg, topRight.longitudeDeg),
    )
