package com.obsatro.sdk.routing.online.internal

/**
 * Represents a message indicating the start of the online routing request deserialization.
 */
internal object OnlineRoutingDeserializeStartedMessage : () -> String {
    /**
     * Fixed log text; as a () -> String it can be passed wherever a message supplier is expected.
     */
    override fun invoke(): String = "Started to deserialize the online routing request."
}
