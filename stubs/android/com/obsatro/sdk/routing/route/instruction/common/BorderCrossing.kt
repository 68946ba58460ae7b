// Stand-in for a missing part of the SDK: a border crossing on a route.
package com.obsatro.sdk.routing.route.instruction.common

/**
 * A border crossing.
 *
 * @property fromCountry The country left.
 * @property toCountry The country entered.
 */
public data class BorderCrossing(
    public val fromCountry: Country,
    public val toCountry: Country,
)
