/*
 * Builder action that makes Json skip input keys no model property declares, instead of failing.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.json.JsonBuilder

/**
 * ignore unknown keys config.
 */
internal object IgnoreUnknownKeysConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
