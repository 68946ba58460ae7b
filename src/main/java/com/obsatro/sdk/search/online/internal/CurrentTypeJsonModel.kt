package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as a plain JSON string rather than a wrapping object.
 */
@Serializable
@JvmInline
internal value class CurrentTypeJsonModel(val currentType: String) {
    /** The service's names of the current types. */
    companion object {
        const val AC1 = "AC1"
        const val AC3 = "AC3"
        const val DC = "DC"
    }
}
