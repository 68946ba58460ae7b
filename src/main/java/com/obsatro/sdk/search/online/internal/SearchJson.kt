package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.json.Json

/**
 * Json instance for Search
 */
internal object SearchJson {
    /**
     * Json configured with the geometry serializers module.
     */
    val json = Json(builderAction = GeometryJsonModuleConfig)
}
