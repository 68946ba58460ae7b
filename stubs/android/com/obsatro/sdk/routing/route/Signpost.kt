// Stand-in for a missing part of the SDK: the signpost shown at a maneuver.
package com.obsatro.sdk.routing.route

import com.obsatro.sdk.location.IconReference
import com.obsatro.sdk.routing.route.instruction.TextWithPhonetics

/**
 * The signpost at a maneuver.
 *
 * @property exitNumber Exit number, if signed.
 * @property exitName Exit name, if signed.
 * @property towardName Where the exit leads, if signed.
 * @property exitIconReference Icon of the exit sign, if any.
 */
public data class Signpost(
    public val exitNumber: TextWithPhonetics? = null,
    public val exitName: TextWithPhonetics? = null,
    public val towardName: TextWithPhonetics? = null,
    public val exitIconReference: IconReference? = null,
)
