/*
 * Inline value class that wraps the raw opening-hours mode string, serialized as that plain
 * string.
 */
package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class OpeningHoursModeJsonModel(val content: String)
