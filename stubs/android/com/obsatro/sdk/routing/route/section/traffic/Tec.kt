// Stand-in for a missing part of the SDK: the TPEG traffic event compact (TEC) description of a traffic event.
package com.obsatro.sdk.routing.route.section.traffic

/**
 * Traffic event in TEC terms.
 *
 * @property effectCode Effect on traffic.
 * @property causes Causes of the event.
 */
public data class Tec(
    public val effectCode: Int?,
    public val causes: List<Cause> = emptyList(),
)
