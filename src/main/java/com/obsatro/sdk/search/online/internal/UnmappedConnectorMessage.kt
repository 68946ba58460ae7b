/*
 * Singleton function object returning the same fixed message text on every call.
 */
package com.obsatro.sdk.search.online.internal

internal object UnmappedConnectorMessage : () -> Any {

    override fun invoke() = "Unable to map ConnectorType, returning null ConnectorDetails."
}
