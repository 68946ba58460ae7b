/*
 * Envelope for socket frames: messageType picks the payload, and messageData holds it as a JSON
 * string.
 */
package com.dralevel.tomtommultibrand.websocket

data class WebsocketResponse(
    val messageType: String,
    val messageData: String,
)
