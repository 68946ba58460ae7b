package com.obsatro.sdk.routing.online.internal

/**
 * Represents a message indicating the full deserialization of the online routing request.
 */
internal object OnlineRoutingDeserializedMessage : () -> String {
    /**
     * Fixed text with no arguments, so one shared object serves every call.
     */
    override fun invoke(): String = "Deserialized the online routing request."
}
