package com.obsatro.sdk.traffic.testutils

/**
 * Defines the effect on the lanes that are affected by a traffic incident.
 */
enum class LaneEffect {
    /**
     * All lanes are affected.
     */
    All,

    /**
     * Only carpool lanes are affected.
     */
    CarpoolOnly,

    /**
     * Only non-carpool lanes are affected.
     */
    NonCarPoolOnly,
}
