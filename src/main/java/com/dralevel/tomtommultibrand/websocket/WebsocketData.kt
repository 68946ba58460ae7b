/*
 * A closed set of messages the socket manager publishes, each matching one incoming messageType,
 * so consumers can switch on them exhaustively.
 */
package com.dralevel.tomtommultibrand.websocket

sealed interface WebsocketData {

    data class UserLocationUpdate(
        val driverLocations: List<DriverLocation>,
    ) : WebsocketData

    data class GroupDriveAlertMessage(
        val alertType: String,
        val alertName: String,
    ) : WebsocketData

    data object MembershipPurchaseComplete : WebsocketData
}
