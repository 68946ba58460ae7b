// Stand-in for a missing part of the SDK: what route planning avoids.
package com.obsatro.sdk.routing.options.calculation

import com.obsatro.sdk.location.GeoBoundingBox

/**
 * What route planning avoids.
 *
 * @property avoidTypes Kinds of road to avoid.
 * @property avoidAreas Areas to stay out of.
 * @property vignettes Countries whose vignette roads are avoided or allowed.
 */
public data class AvoidOptions(
    public val avoidTypes: Set<AvoidType>? = null,
    public val avoidAreas: Set<GeoBoundingBox>? = null,
    public val vignettes: Vignettes? = null,
)
