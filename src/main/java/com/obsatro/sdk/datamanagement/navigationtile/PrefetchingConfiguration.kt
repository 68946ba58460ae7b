package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.quantity.Distance
import java.util.Objects

/**
 * Configuration regarding the prefetching of the NavigationTile data.
 *
 * It contains the values that, when set, will prefetch around a specified GeoPoint or around the general
 * vicinity of a GeoPoint along a route.
 *
 * @property prefetchedAreaRadius the radius of the area around a GeoPoint to prefetch. Default value is 5 km. Maximum value is 150 km.
 * @property shouldRequestLaneTiles whether lane model tiles should be fetched.
 * @property prefetchedAreaAlongRoute a setting used to configure the area around the route that
 * should be prefetched. See [AreaAlongRoute] class for more info.
 */
public class PrefetchingConfiguration(
    public val prefetchedAreaRadius: Distance = DEFAULT_RADIUS,
    public val shouldRequestLaneTiles: Boolean = false,
) {
    /**
     * Mutable and outside the primary constructor, so init does not validate it. It is set only
     * after init has run.
     */
    public var prefetchedAreaAlongRoute: AreaAlongRoute = DEFAULT_AREA_ALONG_ROUTE

    init {
        // Accepted radius range is 0 to 150 km, inclusive at both ends. A zero radius is allowed.
        require(prefetchedAreaRadius.inWholeMeters >= 0) { "prefetchedAreaRadius must be non-negative" }
        require(prefetchedAreaRadius <= MAX_RADIUS) { "prefetchedAreaRadius must be less than or equal to $MAX_RADIUS" }
    }

    public constructor(
        prefetchedAreaRadius: Distance = DEFAULT_RADIUS,
        shouldRequestLaneTiles: Boolean = false,
        prefetchedAreaAlongRoute: AreaAlongRoute = DEFAULT_AREA_ALONG_ROUTE,
    ) : this(prefetchedAreaRadius, shouldRequestLaneTiles) {
        this.prefetchedAreaAlongRoute = prefetchedAreaAlongRoute
    }

    /**
     * Creates a copy with the given values; the area along the route is reset to its default.
     */
    public fun copy(
        prefetchedAreaRadius: Distance = this.prefetchedAreaRadius,
        shouldRequestLaneTiles: Boolean = this.shouldRequestLaneTiles,
    ): PrefetchingConfiguration = PrefetchingConfiguration(prefetchedAreaRadius, shouldRequestLaneTiles)

    /**
     * Unlike the two-argument copy, this one keeps the current area along the route.
     */
    public fun copy(
        prefetchedAreaRadius: Distance = this.prefetchedAreaRadius,
        shouldRequestLaneTiles: Boolean = this.shouldRequestLaneTiles,
        prefetchedAreaAlongRoute: AreaAlongRoute = this.prefetchedAreaAlongRoute,
    ): PrefetchingConfiguration =
        PrefetchingConfiguration(prefetchedAreaRadius, shouldRequestLaneTiles, prefetchedAreaAlongRoute)

    /**
     * Equality includes the mutable prefetchedAreaAlongRoute. Reassigning it changes equals and
     * hashCode, so an instance used as a hash key must not be changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrefetchingConfiguration) return false
        return prefetchedAreaRadius == other.prefetchedAreaRadius &&
            shouldRequestLaneTiles == other.shouldRequestLaneTiles &&
            prefetchedAreaAlongRoute == other.prefetchedAreaAlongRoute
    }

    override fun hashCode(): Int =
        Objects.hash(prefetchedAreaRadius, shouldRequestLaneTiles, prefetchedAreaAlongRoute)

    override fun toString(): String =
        "${PrefetchingConfiguration::class.simpleName}(prefetchedAreaRadius=$prefetchedAreaRadius, " +
            "shouldRequestLaneTiles=$shouldRequestLaneTiles, prefetchedAreaAlongRoute=$prefetchedAreaAlongRoute)"

    public companion object {
        public val DEFAULT_RADIUS: Distance = Distance.kilometers(5)
        public val MAX_RADIUS: Distance = Distance.kilometers(150)
        public val DEFAULT_AREA_ALONG_ROUTE: AreaAlongRoute = AreaAlongRoute()
    }
}
