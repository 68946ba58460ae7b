/*
 * Holds a set of general facts about one road element: lane counts, functional road class, driving
 * side, form of way, surface condition, yes/no flags and optional tunnel and bridge names. It is
 * exposed as an Attribute. The two nested value classes turn raw integer codes into a closed set
 * of named values. The companion object holds the numeric bounds for lane counts and road class.
 */
package com.obsatro.sdk.navigation.horizon.attributes

/**
 * As a data class, equality, hashCode and copy cover all eighteen properties. A null lane count,
 * form of way or condition means no value is given for that element.
 */
data class GeneralRoadElementsAttribute(
    val numLanesDrivingDirection: Int?,
    val numLanesOppositeDirection: Int?,
    val functionalRoadClass: Int,
    val isRightHandDriving: Boolean,
    val formOfWay: FormOfWay?,
    val roadCondition: RoadCondition?,
    val overpass: Boolean,
    val underpass: Boolean,
    val dividedRoad: Boolean,
    val transitProhibited: Boolean,
    val tollRoad: Boolean,
    val urbanArea: Boolean,
    val complexIntersection: Boolean,
    val tunnel: Boolean,
    val tunnelName: String?,
    val bridge: Boolean,
    val bridgeName: String?,
    val isOneWay: Boolean,
) : Attribute {

    /**
     * At runtime a non-null RoadCondition is stored as a plain Int, while the nullable
     * roadCondition property holds it boxed. The private constructor limits instances to the ten
     * constants below, and two instances are equal exactly when their codes match.
     */
    @JvmInline
    value class RoadCondition private constructor(private val value: Int) {
        companion object {
            val Unknown: RoadCondition = RoadCondition(0)
            val Sandy: RoadCondition = RoadCondition(1)
            val Gravel: RoadCondition = RoadCondition(2)
            val Cobblestone: RoadCondition = RoadCondition(3)
            val Concrete: RoadCondition = RoadCondition(4)
            val Asphalt: RoadCondition = RoadCondition(5)
            val Paved: RoadCondition = RoadCondition(6)
            val Unpaved: RoadCondition = RoadCondition(7)
            val Poor: RoadCondition = RoadCondition(8)
            val Other: RoadCondition = RoadCondition(9)
        }
    }

    /**
     * Works like RoadCondition, but with twenty-one codes running from 0 to 20.
     */
    @JvmInline
    value class FormOfWay private constructor(private val value: Int) {
        companion object {
            val Unknown: FormOfWay = FormOfWay(0)
            val Freeway: FormOfWay = FormOfWay(1)
            val MultiCarriageRoad: FormOfWay = FormOfWay(2)
            val SingleCarriageRoad: FormOfWay = FormOfWay(3)
            val Roundabout: FormOfWay = FormOfWay(4)
            val TrafficSquare: FormOfWay = FormOfWay(5)
            val ParallelRoad: FormOfWay = FormOfWay(6)
            val RampOnFreewayOrControlledAccessRoad: FormOfWay = FormOfWay(7)
            val OtherRamp: FormOfWay = FormOfWay(8)
            val SlipRoadOnFreewayOrControlledAccessRoad: FormOfWay = FormOfWay(9)
            val OtherSlipRoad: FormOfWay = FormOfWay(10)
            val ServiceRoad: FormOfWay = FormOfWay(11)
            val EntryOrExitParking: FormOfWay = FormOfWay(12)
            val EntranceExitToService: FormOfWay = FormOfWay(13)
            val PedestrianZone: FormOfWay = FormOfWay(14)
            val PedestrianPath: FormOfWay = FormOfWay(15)
            val FerryShipOrHovercraft: FormOfWay = FormOfWay(16)
            val FerryTrain: FormOfWay = FormOfWay(17)
            val FerrySkyCableRail: FormOfWay = FormOfWay(18)
            val SpecialTrafficFigure: FormOfWay = FormOfWay(19)
            val ParkingLot: FormOfWay = FormOfWay(20)
        }
    }

    /**
     * The bounds are inclusive: a driving-direction lane count of 0 to 15 spans sixteen values,
     * and a road class of 0 to 7 spans eight.
     */
    companion object {
        const val MIN_NUM_LANES_DRIVING_DIRECTION = 0
        const val MAX_NUM_LANES_DRIVING_DIRECTION = 15
        const val MIN_FUNCTIONAL_ROAD_CLASS = 0
        const val MAX_FUNCTIONAL_ROAD_CLASS = 7
    }
}
