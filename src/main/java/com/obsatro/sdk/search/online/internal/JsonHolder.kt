package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.json.Json

/**
 * Each holder builds its own Json, configured by IgnoreUnknownKeysConfig.
 */
internal class JsonHolder {
    val json: Json = Json(builderAction = IgnoreUnknownKeysConfig)
}
