package com.obsatro.sdk.location.extended

/**
 * Indicative state of the Vehicle's turn light.
 */
@ExperimentalExtendedLocationApi
enum class TurnLightIndicator {

    /** Indicates that no turn light is on. */
    OFF,

    /** Indicates that the left turn light is on. */
    LEFT_ON,

    /** Indicates that the right turn light is on. */
    RIGHT_ON,

    /** Indicates that the hazard light is on. */
    HAZARD_ON,
}
