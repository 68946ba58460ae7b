package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as a plain JSON string rather than a wrapping object.
 */
@Serializable
@JvmInline
internal value class CurrentTypeJsonModel(val currentType: String)
