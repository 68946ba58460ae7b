// Stand-in for a missing part of the SDK: areas a routing request stays out of, as sent to the service.
package com.obsatro.sdk.routing.online.common.response.model.calculation

import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import kotlinx.serialization.Serializable

/**
 * Areas to avoid, in routing JSON.
 *
 * @property rectangles The areas, each by its corners.
 */
@Serializable
public data class AvoidAreas(
    val rectangles: List<AvoidRectangle>,
)

/**
 * A rectangle to avoid.
 *
 * @property southWestCorner Lower left corner.
 * @property northEastCorner Upper right corner.
 */
@Serializable
public data class AvoidRectangle(
    val southWestCorner: GeoPointJsonModel,
    val northEastCorner: GeoPointJsonModel,
)
