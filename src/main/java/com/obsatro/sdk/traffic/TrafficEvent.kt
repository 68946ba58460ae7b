package com.obsatro.sdk.traffic

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import kotlin.time.Duration

/**
 * Represents a traffic event, which can have different types.
 *
 * @param id Traffic event id.
 * @param category Traffic event category.
 * @param delay Traffic event delay.
 * @param length Traffic event length.
 * @param path Traffic event path.
 * @param effectCode Traffic event effect code.
 * @param isOneWay Is traffic event on a one way road.
 * @param drivingSide Driving side for traffic event.
 * @param causes Traffic event causes.
 * @param roadType Traffic event road type.
 */
class TrafficEvent(
    var id: String,
    var category: Category? = null,
    var delay: Duration? = null,
    var length: Distance? = null,
    var path: List<GeoPoint> = emptyList(),
    var effectCode: EffectCode? = null,
    var isOneWay: Boolean,
    var drivingSide: DrivingSide,
    var causes: List<Cause> = emptyList(),
    var roadType: RoadType,
    var roadClass: RoadClass? = null,
    var roadSubclass: RoadSubClass? = null
) {

    /**
     * Turn angle of the traffic event; not part of equality.
     */
    @ExperimentalTrafficApi
    var turnAngle: Angle? = null

    /**
     * Only this constructor sets turnAngle; the primary one leaves it null. Callers must opt in to
     * ExperimentalTrafficApi to use it.
     */
    @ExperimentalTrafficApi
    constructor(
        id: String,
        category: Category?,
        delay: Duration?,
        length: Distance?,
        path: List<GeoPoint>,
        effectCode: EffectCode?,
        isOneWay: Boolean,
        drivingSide: DrivingSide,
        causes: List<Cause>,
        roadType: RoadType,
        roadClass: RoadClass?,
        roadSubclass: RoadSubClass?,
        turnAngle: Angle?
    ) : this(
        id,
        category,
        delay,
        length,
        path,
        effectCode,
        isOneWay,
        drivingSide,
        causes,
        roadType,
        roadClass,
        roadSubclass
    ) {
        this.turnAngle = turnAngle
    }

    /**
     * Compares every primary-constructor property but leaves out turnAngle, so two events that
     * differ only in turnAngle are equal. Keep this field list in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrafficEvent

        if (id != other.id) return false
        if (category != other.category) return false
        if (delay != other.delay) return false
        if (length != other.length) return false
        if (path != other.path) return false
        if (effectCode != other.effectCode) return false
        if (isOneWay != other.isOneWay) return false
        if (drivingSide != other.drivingSide) return false
        if (causes != other.causes) return false
        if (roadType != other.roadType) return false
        if (roadClass != other.roadClass) return false
        if (roadSubclass != other.roadSubclass) return false

        return true
    }

    /**
     * Uses exactly the fields compared in equals, so equal events hash alike. A null field adds 0.
     * Each step multiplies the running value by 31 before adding the next field, so the result
     * depends on field order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (delay?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + path.hashCode()
        result = 31 * result + (effectCode?.hashCode() ?: 0)
        result = 31 * result + isOneWay.hashCode()
        result = 31 * result + drivingSide.hashCode()
        result = 31 * result + causes.hashCode()
        result = 31 * result + roadType.hashCode()
        result = 31 * result + (roadClass?.hashCode() ?: 0)
        result = 31 * result + (roadSubclass?.hashCode() ?: 0)

        return result
    }

    /**
     * Lists the same fields as equals; turnAngle is not shown.
     */
    override fun toString(): String {
        return "TrafficEvent(id=$id, " +
            "category=$category, " +
            "delay=$delay, " +
            "length=$length, " +
            "path=$path, " +
            "effectCode=$effectCode, " +
            "isOneWay=$isOneWay, " +
            "drivingSide=$drivingSide, " +
            "causes=$causes, " +
            "roadType=$roadType, " +
            "roadClass=$roadClass, " +
            "roadSubclass=$roadSubclass" +
            ")"
    }
}
