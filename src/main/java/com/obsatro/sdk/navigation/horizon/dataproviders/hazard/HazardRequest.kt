package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataRequest

/**
 * A request for hazard data. Contains request details and specifies the order. A hazard request contains a list of rectangles that represent the areas to look for hazards.
 *
 * @param requestId Request identifier provided by the client. It's used to identify responses when they're processed.
 * @param mapAreas Rectangles bounding boxes to check for hazards.
 * @param mapId The map id that the request applies to.
 */
public data class HazardRequest internal constructor(
    val requestId: Int,
    val mapAreas: List<GeoBoundingBox>,
    val mapId: Int,
) : DataRequest
