/*
 * Builds the log text for a ConnectorType that toConnectorName could not map.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.vehicle.ConnectorType

internal class UnknownConnectorTypeMessage(val connectorType: ConnectorType): () -> String {
    override fun invoke() = "Unknown connector type received: $connectorType"
}
