// Stand-in for a missing part of the SDK: what a junction view shows.
package com.obsatro.sdk.routing.route.junctionview

/**
 * What a junction view shows.
 */
@JvmInline
public value class JunctionViewType private constructor(private val value: Int) {
    public companion object {
        public val Junction: JunctionViewType = JunctionViewType(0)
        public val Signboard: JunctionViewType = JunctionViewType(1)
        public val ElectronicTollCollection: JunctionViewType = JunctionViewType(2)
    }
}
