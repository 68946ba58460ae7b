// Stand-in for a missing part of the SDK: the dangerous goods restrictions along a stretch of a
// horizon path.
package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.sdk.vehicle.AdrTunnelRestrictionCode
import com.obsatro.sdk.vehicle.HazmatClass

/**
 * The [restrictions] on a stretch.
 */
data class DangerousGoodsRestrictionAttribute(val restrictions: List<DangerousGoodsRestrictionData>) : Attribute

/**
 * One restriction for dangerous goods, and whether the vehicle [violates] it.
 */
sealed class DangerousGoodsRestrictionData {
    abstract val violates: Boolean

    /** No load of the class [type]. */
    data class HazardousLoad(val type: HazmatClass, override val violates: Boolean) : DangerousGoodsRestrictionData()

    /** No load above the tunnel category [type]. */
    data class AdrTunnelRestriction(val type: AdrTunnelRestrictionCode, override val violates: Boolean) :
        DangerousGoodsRestrictionData()
}
