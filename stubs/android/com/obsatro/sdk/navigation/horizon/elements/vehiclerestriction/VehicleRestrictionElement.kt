// Stand-in for a missing part of the SDK: a vehicle restriction along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.vehiclerestriction

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.attributes.RestrictedVehicleType

/**
 * A vehicle restriction from [startOffset] to [endOffset].
 */
data class VehicleRestrictionElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val restrictedVehicleType: RestrictedVehicleType,
) : HorizonElement

/** Vehicle restrictions along horizon paths. */
object VehicleRestrictionElementType : HorizonElementType
