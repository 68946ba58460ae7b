/*
 * Outgoing location frame; unlike WebsocketResponse, its messageData serialises as a nested
 * coordinate object.
 */
package com.dralevel.tomtommultibrand.websocket

import com.dralevel.tomtommultibrand.dto.LatLng

data class WebsocketSendDriveLocationRequest(
    val messageType: String,
    val messageData: LatLng
)
