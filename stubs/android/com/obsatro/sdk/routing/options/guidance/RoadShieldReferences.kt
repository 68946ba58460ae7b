// Stand-in for a missing part of the SDK: whether instructions carry road shield references.
package com.obsatro.sdk.routing.options.guidance

/**
 * Whether instructions carry references to road shield images.
 */
@JvmInline
public value class RoadShieldReferences private constructor(private val value: Int) {
    public companion object {
        public val None: RoadShieldReferences = RoadShieldReferences(0)
        public val All: RoadShieldReferences = RoadShieldReferences(1)
    }
}
