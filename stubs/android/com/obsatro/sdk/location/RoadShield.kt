// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.RoadShield.
package com.obsatro.sdk.location

/**
 * A road's shield: the reference of its icon and the text on it.
 */
public data class RoadShield(val reference: String, val shieldContent: String? = null)
