// Stand-in for a missing part of the SDK: the kind of a horizon attribute.
package com.obsatro.sdk.navigation.horizon

/**
 * The kind of an attribute: its [mainType] and, for custom data, the [subType] (the custom data type id).
 */
data class AttributeType(val mainType: MainType, val subType: Int = 0) {
    /**
     * The main kinds of horizon attributes.
     */
    @JvmInline
    value class MainType private constructor(private val value: Int) {
        companion object {
            val pathStubs = MainType(0)
            val pathGeometry = MainType(1)
            val speedLimits = MainType(2)
            val speedLimitsWithConstraints = MainType(3)
            val trafficSign = MainType(4)
            val generalRoadElements = MainType(5)
            val metaData = MainType(6)
            val pathSafetyLocation = MainType(7)
            val street = MainType(8)
            val city = MainType(9)
            val region = MainType(10)
            val pathArcs = MainType(11)
            val dangerousGoodsRestriction = MainType(12)
            val vehicleRestriction = MainType(13)
            val customData = MainType(14)
            val trafficData = MainType(15)
            val trafficLight = MainType(16)
            val railwayCrossing = MainType(17)
            val authorityRegulatedArea = MainType(18)
        }
    }
}
