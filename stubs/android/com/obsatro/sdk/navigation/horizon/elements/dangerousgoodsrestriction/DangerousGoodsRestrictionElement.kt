// Stand-in for a missing part of the SDK: a dangerous goods restriction along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.vehicle.AdrTunnelRestrictionCode
import com.obsatro.sdk.vehicle.HazmatClass

/**
 * A dangerous goods restriction from [startOffset] to [endOffset].
 */
data class DangerousGoodsRestrictionElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val restrictions: List<DangerousGoodsRestrictionData>,
) : HorizonElement

/** Dangerous goods restrictions along horizon paths. */
object DangerousGoodsRestrictionElementType : HorizonElementType

/**
 * One dangerous goods restriction of a [DangerousGoodsRestrictionElement], and whether the vehicle
 * [violates] it.
 */
sealed class DangerousGoodsRestrictionData {
    abstract val violates: Boolean

    /** No load of the class [type]. */
    data class HazardousLoad(val type: HazmatClass, override val violates: Boolean) : DangerousGoodsRestrictionData()

    /** No load above the tunnel category [type]. */
    data class AdrTunnelRestriction(val type: AdrTunnelRestrictionCode, override val violates: Boolean) :
        DangerousGoodsRestrictionData()
}
