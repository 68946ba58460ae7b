// Stand-in for a missing part of the SDK: how much of the route the guidance information covers.
package com.obsatro.sdk.routing.options

/**
 * How much of the route the returned guidance information covers.
 */
@JvmInline
public value class RouteInformationMode private constructor(private val value: Int) {
    public companion object {
        /** The whole route. */
        public val Complete: RouteInformationMode = RouteInformationMode(0)

        /** The first stretch only; the rest follows in increments. */
        public val FirstIncrement: RouteInformationMode = RouteInformationMode(1)
    }
}
