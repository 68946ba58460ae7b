/*
 * Location shapes for HazardDecodedEvent.hazardLocationCategory: spot, linear, area, or UNKNOWN.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

enum class HazardLocationCategory {
    UNKNOWN,
    SPOT,
    LINEAR,
    AREA,
}
