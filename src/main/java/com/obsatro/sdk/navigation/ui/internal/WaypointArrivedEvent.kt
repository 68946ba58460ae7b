/*
 * Instruction action carrying the details of the waypoint arrived at.
 */
package com.obsatro.sdk.navigation.ui.internal

internal data class WaypointArrivedEvent(val waypointDetails: WaypointDetails) : InstructionAction
