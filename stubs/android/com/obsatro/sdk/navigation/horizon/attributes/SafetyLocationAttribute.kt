// Stand-in for a missing part of the SDK: the safety location a horizon attribute carries.
package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.sdk.safetylocations.model.SafetyLocation

/**
 * The [safetyLocation] on a stretch of a horizon path.
 */
data class SafetyLocationAttribute(val safetyLocation: SafetyLocation) : Attribute
