/*
 * Instruction action that carries updated details for one charging stop.
 */
package com.obsatro.sdk.navigation.ui.internal

internal data class ChargingInformationUpdatedEvent(val chargingStopDetails: ChargingStopDetails) : InstructionAction
