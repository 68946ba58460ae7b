// Stand-in for a missing part of the SDK: a road shield of a road shield section.
package com.obsatro.sdk.routing.route.section.roadshield

/**
 * A road shield.
 *
 * @property reference Reference of the shield image.
 * @property shieldContent Text on the shield, e.g. the road number.
 * @property affixes Texts shown around the shield.
 */
public data class RoadShieldReference(
    public val reference: String,
    public val shieldContent: String? = null,
    public val affixes: List<String> = emptyList(),
)
