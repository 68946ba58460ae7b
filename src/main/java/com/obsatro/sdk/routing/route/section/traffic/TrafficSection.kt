/*
 * Describes one traffic-affected stretch of a route: its position, length, category, delay,
 * effective speed and optional descriptors. Two constructors accept the speed either as an Int in
 * kilometres per hour (deprecated) or as a Speed. Each derives the other form, so
 * effectiveSpeedInKmh and effectiveSpeed are both set whichever constructor runs. Equality and
 * hashing look only at location and length.
 */
package com.obsatro.sdk.routing.route.section.traffic

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.routing.route.section.Section
import com.obsatro.sdk.routing.route.section.SectionLocation
import kotlin.time.Duration

class TrafficSection : Section {
    override val sectionLocation: SectionLocation
    override val routeOffset: Distance
    override val length: Distance
    /**
     * simpleCategory, magnitudeOfDelay, tec and id are var and can be reassigned after
     * construction; none of them takes part in equals or hashCode.
     */
    var simpleCategory: SimpleCategory

    @Deprecated(
        message = "This will be removed from future releases after 2025-04-25.",
        replaceWith = ReplaceWith(expression = "effectiveSpeed"),
    )
    val effectiveSpeedInKmh: Int
    val delay: Duration
    var magnitudeOfDelay: MagnitudeOfDelay?
    var tec: Tec?
    var id: String?
    val effectiveSpeed: Speed

    @Deprecated(message = "This will be removed from future releases after 2025-04-25")
    constructor(
        sectionLocation: SectionLocation,
        routeOffset: Distance,
        length: Distance,
        simpleCategory: SimpleCategory = SimpleCategory.OTHER,
        effectiveSpeedInKmh: Int,
        delay: Duration,
        magnitudeOfDelay: MagnitudeOfDelay? = null,
        tec: Tec? = null,
        id: String? = null,
    ) {
        this.sectionLocation = sectionLocation
        this.routeOffset = routeOffset
        this.length = length
        this.simpleCategory = simpleCategory
        this.effectiveSpeedInKmh = effectiveSpeedInKmh
        this.delay = delay
        this.magnitudeOfDelay = magnitudeOfDelay
        this.tec = tec
        this.id = id
        // Builds the Speed from the Int, e.g. 50 becomes a Speed of 50 km/h, keeping both speed
        // fields in step.
        this.effectiveSpeed = Speed.kilometersPerHour(effectiveSpeedInKmh)
    }

    /**
     * Preferred constructor; it shares defaults with the deprecated one, and the two are told
     * apart by the type of the speed argument, Speed here versus Int there.
     */
    constructor(
        sectionLocation: SectionLocation,
        routeOffset: Distance,
        length: Distance,
        simpleCategory: SimpleCategory = SimpleCategory.OTHER,
        effectiveSpeed: Speed,
        delay: Duration,
        magnitudeOfDelay: MagnitudeOfDelay? = null,
        tec: Tec? = null,
        id: String? = null,
    ) {
        this.sectionLocation = sectionLocation
        this.routeOffset = routeOffset
        this.length = length
        this.simpleCategory = simpleCategory
        // Keeps only the value's whole kilometres per hour as reported by
        // inWholeKilometersPerHour, converted to Int, so any fraction is lost here while
        // effectiveSpeed keeps the full Speed.
        this.effectiveSpeedInKmh = effectiveSpeed.inWholeKilometersPerHour.toInt()
        this.delay = delay
        this.magnitudeOfDelay = magnitudeOfDelay
        this.tec = tec
        this.id = id
        this.effectiveSpeed = effectiveSpeed
    }

    /**
     * Speed, delay, category, routeOffset and the optional fields are ignored, so two sections at
     * the same place and length are equal even when their delays differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrafficSection
        if (sectionLocation != other.sectionLocation) return false
        if (length != other.length) return false

        return true
    }

    /**
     * Same fields as equals plus the class simple name, keeping hashes consistent with equality.
     */
    override fun hashCode(): Int {
        var result = sectionLocation.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + (this::class.simpleName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints effectiveSpeed but not the deprecated Int form.
     */
    override fun toString(): String =
        "TrafficSection(" +
            "sectionLocation=$sectionLocation, " +
            "routeOffset=$routeOffset, " +
            "length=$length, " +
            "simpleCategory=$simpleCategory, " +
            "effectiveSpeed=$effectiveSpeed, " +
            "delay=$delay, " +
            "magnitudeOfDelay=$magnitudeOfDelay, " +
            "tec=$tec, " +
            "id=$id" +
            ")"
}
