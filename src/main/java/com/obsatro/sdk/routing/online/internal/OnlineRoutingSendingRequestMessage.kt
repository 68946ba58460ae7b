package com.obsatro.sdk.routing.online.internal

/**
 * Represents a message indicating that an online routing request is being sent.
 */
internal object OnlineRoutingSendingRequestMessage : () -> String {
    /**
     * Constant message; a singleton works because the text never changes.
     */
    override fun invoke(): String = "Sending online request"
}
