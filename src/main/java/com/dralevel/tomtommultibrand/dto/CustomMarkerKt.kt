/*
 * Maps a safety location from the navigation horizon to a map marker type, compiled into a class
 * with a fixed JVM name.
 */
@file:JvmName("CustomMarkerKt")

package com.dralevel.tomtommultibrand.dto

import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElement
import com.obsatro.sdk.safetylocations.model.SafetyLocationType

fun SafetyLocationElement.toMarkerType(): MarkerType {
    return when (this.safetyLocation.type) {
        SafetyLocationType.fixedSpeedCamera,
        SafetyLocationType.redLightCamera,
        SafetyLocationType.mobileSpeedCamera,
        SafetyLocationType.likelyMobileZone,
        SafetyLocationType.averageSpeedZone -> {
            MarkerType.SpeedCamera()
        }
        // Only this type gets its own marker; every other type yields SpeedCamera.
        SafetyLocationType.redLightSpeedCamera -> MarkerType.RedLightSpeedCamera()
        else -> MarkerType.SpeedCamera()
    }}
