package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as a bare JSON string, not as a wrapping object.
 */
@Serializable
@JvmInline
internal value class ConnectorTypeJsonModel(val connectorType: String)
