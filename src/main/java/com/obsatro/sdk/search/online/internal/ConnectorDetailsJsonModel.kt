/*
 * Serializable JSON model for a connector's details; every field except the connector type may be
 * absent and defaults to null.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class ConnectorDetailsJsonModel(
    val connectorType: ConnectorTypeJsonModel,
    val ratedPowerKw: Double? = null,
    val currentA: Int? = null,
    val currentType: CurrentTypeJsonModel? = null,
    val voltageV: Int? = null,
)
