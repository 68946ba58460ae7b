// Stand-in for a missing part of the SDK: the countries whose vignette roads are avoided or allowed.
package com.obsatro.sdk.routing.options.calculation

/**
 * Countries whose roads that need a vignette are avoided, or the only ones allowed.
 */
public sealed class Vignettes {
    /**
     * Avoid the vignette roads of these countries.
     *
     * @property countries ISO 3166-1 alpha-3 codes.
     */
    public data class Avoid(public val countries: List<String>) : Vignettes()

    /**
     * Allow only the vignette roads of these countries.
     *
     * @property countries ISO 3166-1 alpha-3 codes.
     */
    public data class Allow(public val countries: List<String>) : Vignettes()
}
