/*
 * Instruction action carrying the details of the charging stop reached.
 */
package com.obsatro.sdk.navigation.ui.internal

internal data class ChargingStopReachedEvent(val chargingStopDetails: ChargingStopDetails) : InstructionAction
