/*
 * Request for safety locations within the given map areas; its request and map ids are echoed back
 * in the reply.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataRequest

internal data class SafetyLocationRequest(
    val requestId: UInt,
    val mapAreas: List<GeoBoundingBox>,
    val mapId: UInt,
) : DataRequest
