/*
 * A closed set of marker kinds, each passing its drawable resource id up as the shared icon,
 * overridable per instance.
 */
package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.R

sealed class MarkerType(val icon: Int) {
    data class RedLightSpeedCamera(val value: Int = R.drawable.baseline_traffic_24): MarkerType(value)
    data class SpeedCamera(val value: Int = R.drawable.ic_mivia_camera_speed): MarkerType(value)
    data class DriverMarker(val value: Int = R.drawable.ic_mivia_settings_garage): MarkerType(value)
}
