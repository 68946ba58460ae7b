// Stand-in for missing parts of the SDK: the traffic model (categories, causes, effects, road types,
// speeds over time, warning levels) that traffic events carry.
package com.obsatro.sdk.traffic

import com.obsatro.quantity.Speed

/** Marks traffic API that may still change. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTrafficApi

/** What a traffic event is, broadly. */
@JvmInline
value class Category private constructor(private val value: Int) {
    companion object {
        val accident = Category(1)
        val fog = Category(2)
        val dangerousConditions = Category(3)
        val rain = Category(4)
        val ice = Category(5)
        val jam = Category(6)
        val laneClosed = Category(7)
        val roadClosure = Category(8)
        val roadWorks = Category(9)
        val wind = Category(10)
        val slipRoadClosure = Category(11)
        val info = Category(12)
    }
}

/** What a traffic event does to traffic. */
@JvmInline
value class EffectCode private constructor(private val value: Int) {
    companion object {
        val freeTraffic = EffectCode(2)
        val heavyTraffic = EffectCode(3)
        val slowTraffic = EffectCode(4)
        val queuingTraffic = EffectCode(5)
        val stationaryTraffic = EffectCode(6)
        val noTrafficPossible = EffectCode(7)
    }
}

/** How dangerous a cause of a traffic event is. */
@JvmInline
value class WarningLevel private constructor(private val value: Int) {
    companion object {
        val informative = WarningLevel(0)
        val dangerLevel1 = WarningLevel(1)
        val dangerLevel2 = WarningLevel(2)
        val dangerLevel3 = WarningLevel(3)
    }
}

/** The kind of road a traffic event is on. */
@JvmInline
value class RoadType private constructor(private val value: Int) {
    companion object {
        val noSpecial = RoadType(0)
        val ramp = RoadType(1)
        val roundabout = RoadType(2)
        val parallel = RoadType(3)
        val serviceRoad = RoadType(4)
        val mainRoad = RoadType(5)
        val square = RoadType(6)
        val serviceAccess = RoadType(7)
        val pedestrianZone = RoadType(8)
        val pedestrian = RoadType(9)
        val roundaboutInterior = RoadType(10)
        val slipRoad = RoadType(11)
        val specialTrafficFigure = RoadType(12)
        val boundary = RoadType(13)
    }
}

/** The functional class of the road a traffic event is on. */
@JvmInline
value class RoadClass(val value: Int)

/** The subclass of the road a traffic event is on. */
@JvmInline
value class RoadSubClass(val value: Int)

/** A cause of a traffic event: the [mainCause], its [subCause] and how dangerous it is. */
class Cause(causeCode: CauseCode, val warningLevel: WarningLevel, subCauseCode: Int?) {
    val mainCause: CauseCode = causeCode
    val subCause: Int? = subCauseCode

    override fun equals(other: Any?): Boolean =
        other is Cause && mainCause == other.mainCause && warningLevel == other.warningLevel && subCause == other.subCause

    override fun hashCode(): Int = (mainCause.hashCode() * 31 + warningLevel.hashCode()) * 31 + (subCause ?: 0)

    override fun toString(): String = "Cause(mainCause=$mainCause, warningLevel=$warningLevel, subCause=$subCause)"
}

/** The speed on a traffic event's road from the time [activeFrom] on. */
data class TimedSpeed(private val activeFromTimeStamp: Long, val speed: Speed?) {
    val activeFrom: Long get() = activeFromTimeStamp
}

/** The codes of the causes of traffic events. */
@JvmInline
value class CauseCode private constructor(private val value: Int) {
    companion object {
        val trafficCongestion = CauseCode(1)
        val accident = CauseCode(2)
        val roadworks = CauseCode(3)
        val narrowLanes = CauseCode(4)
        val impassibility = CauseCode(5)
        val slipperyRoad = CauseCode(6)
        val aquaplaning = CauseCode(7)
        val fire = CauseCode(8)
        val hazardousDrivingConditions = CauseCode(9)
        val objectsOnTheRoad = CauseCode(10)
        val animalsOnRoadway = CauseCode(11)
        val peopleOnRoadway = CauseCode(12)
        val brokenDownVehicles = CauseCode(13)
        val vehicleOnWrongCarriageway = CauseCode(14)
        val rescueAndRecoveryWorkInProgress = CauseCode(15)
        val regulatoryMeasure = CauseCode(16)
        val extremeWeatherConditions = CauseCode(17)
        val visibilityReduced = CauseCode(18)
        val precipitation = CauseCode(19)
        val recklessPersons = CauseCode(20)
        val overweightWarningSystemTriggered = CauseCode(21)
        val trafficRegulationsChanged = CauseCode(22)
        val majorEvent = CauseCode(23)
        val serviceNotOperating = CauseCode(24)
        val serviceNotUsable = CauseCode(25)
        val slowMovingVehicles = CauseCode(26)
        val dangerousEndOfQueue = CauseCode(27)
        val riskOfFire = CauseCode(28)
        val timeDelay = CauseCode(29)
        val policeCheckpoint = CauseCode(30)
        val malfunctioningRoadsideEquipment = CauseCode(31)
        val testMessage = CauseCode(100)
        val undecodableCause = CauseCode(255)
    }
}
