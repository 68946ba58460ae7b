// Stand-in for a missing part of the SDK: conversions between coordinates and their routing JSON form.
package com.obsatro.sdk.routing.online.common.response.mapper

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.common.response.model.calculation.AvoidAreas
import com.obsatro.sdk.routing.online.common.response.model.calculation.AvoidRectangle

/**
 * The coordinate of a JSON point.
 */
internal fun GeoPointJsonModel.toDomain(): GeoPoint = GeoPoint(latitude, longitude)

/**
 * The JSON form of a coordinate.
 */
internal fun GeoPoint.toJsonModel(): GeoPointJsonModel = GeoPointJsonModel(latitude, longitude)

/**
 * The areas to avoid in request form; null when there are none.
 */
internal fun Set<GeoBoundingBox>?.mapAvoidAreas(): AvoidAreas? =
    this?.takeIf { it.isNotEmpty() }?.let { boxes ->
        AvoidAreas(
            boxes.map { box ->
                AvoidRectangle(
                    southWestCorner = GeoPointJsonModel(box.bottomRight.latitude, box.topLeft.longitude),
                    northEastCorner = GeoPointJsonModel(box.topLeft.latitude, box.bottomRight.longitude),
                )
            },
        )
    }
