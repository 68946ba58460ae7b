// Stand-in for a missing part of the SDK: when a junction view is meant to be shown.
package com.obsatro.sdk.routing.route.junctionview

/**
 * Time of day a junction view is drawn for.
 */
@JvmInline
public value class JunctionViewTimeOfDayType private constructor(private val value: Int) {
    public companion object {
        public val Day: JunctionViewTimeOfDayType = JunctionViewTimeOfDayType(0)
        public val Night: JunctionViewTimeOfDayType = JunctionViewTimeOfDayType(1)
        public val Any: JunctionViewTimeOfDayType = JunctionViewTimeOfDayType(2)
    }
}
