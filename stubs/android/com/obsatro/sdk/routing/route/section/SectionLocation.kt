// Stand-in for a missing part of the SDK: where a section lies in the route geometry.
package com.obsatro.sdk.routing.route.section

import com.obsatro.sdk.location.GeoPoint

/**
 * Where a section lies in the route geometry.
 *
 * @property startPointIndex Index of the section's first route point.
 * @property endPointIndex Index of the section's last route point.
 * @property points The section's points, without repeated consecutive points.
 */
public class SectionLocation(
    public val startPointIndex: Int,
    public val endPointIndex: Int,
    public val points: List<GeoPoint>,
) {
    /** The first point of the section. */
    public val startPoint: GeoPoint
        get() = points.first()

    override fun equals(other: Any?): Boolean =
        other is SectionLocation && startPointIndex == other.startPointIndex &&
            endPointIndex == other.endPointIndex && points == other.points

    override fun hashCode(): Int = (31 * startPointIndex + endPointIndex) * 31 + points.hashCode()

    override fun toString(): String =
        "SectionLocation(startPointIndex=$startPointIndex, endPointIndex=$endPointIndex, points=$points)"
}

/**
 * The same points under other route point indexes.
 */
public fun SectionLocation.copy(
    startPointIndex: Int = this.startPointIndex,
    endPointIndex: Int = this.endPointIndex,
): SectionLocation = SectionLocation(startPointIndex, endPointIndex, points)
