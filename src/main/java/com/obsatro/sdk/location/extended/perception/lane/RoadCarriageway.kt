package com.obsatro.sdk.location.extended.perception.lane

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Represents type of a road carriageway in Extended Location.
 */
@ExperimentalExtendedLocationApi
@JvmInline
value class RoadCarriageway private constructor(val value: Int) {

    /**
     * Values outside 0..2 print as "Invalid". A new constant needs its own branch here.
     */
    override fun toString(): String =
        when (value) {
            OneWay.value -> "OneWay"
            Single.value -> "Single"
            Dual.value -> "Dual"
            else -> "Invalid"
        }

    /**
     * The constructor is private, so these three are the only instances Kotlin code can create.
     */
    companion object {
        /** One-way road. */
        val OneWay = RoadCarriageway(0)

        /** Single carriageway road. */
        val Single = RoadCarriageway(1)

        /** Dual carriageway road. */
        val Dual = RoadCarriageway(2)
    }
}
