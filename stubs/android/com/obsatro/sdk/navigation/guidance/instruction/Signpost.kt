// Stand-in for a missing part of the SDK: the signpost of a guidance instruction.
package com.obsatro.sdk.navigation.guidance.instruction

import com.obsatro.sdk.location.IconReference

/**
 * The texts of a signpost at a maneuver.
 */
data class Signpost(
    val exitNumber: String = "",
    val exitName: String = "",
    val towardName: String = "",
    val exitIconReference: IconReference? = null,
)
