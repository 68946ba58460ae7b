package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.quantity.Distance
import java.util.Objects

/**
 * Configuration class for defining a corridor area around a route.
 *
 * @property corridorWidth The width of the corridor.
 * @property corridorMinLength The minimum length of the corridor along the route.
 *
 * @throws IllegalArgumentException If the [corridorWidth] is less than 500 meters or greater than 150 kilometers.
 * @throws IllegalArgumentException If the [corridorMinLength] is negative.
 */
class AreaAlongRoute(
    val corridorWidth: Distance = DEFAULT_CORRIDOR_WIDTH,
) {
    /**
     * Only the two-argument constructor changes this. The primary constructor leaves it at the 30
     * km default.
     */
    var corridorMinLength: Distance = DEFAULT_CORRIDOR_MIN_LENGTH
        private set

    init {
        // Both limits are inclusive, so 500 m and 150 km are accepted.
        require(corridorWidth >= MIN_CORRIDOR_WIDTH) { "corridorWidth must be at least $MIN_CORRIDOR_WIDTH meters" }
        require(corridorWidth <= MAX_CORRIDOR_WIDTH) { "corridorWidth must be less than or equal to $MAX_CORRIDOR_WIDTH" }
    }

    constructor(corridorWidth: Distance, corridorMinLength: Distance) : this(corridorWidth) {
        this.corridorMinLength = corridorMinLength
        // The value is assigned before this check. A negative length still throws, so no instance
        // is returned.
        require(corridorMinLength.inWholeMeters() >= 0) { "corridorMinLength must be non-negative" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AreaAlongRoute) return false
        // Two instances with equal width but different minimum lengths are not equal.
        return corridorWidth == other.corridorWidth && corridorMinLength == other.corridorMinLength
    }

    override fun hashCode(): Int = Objects.hash(corridorWidth, corridorMinLength)

    override fun toString(): String =
        "AreaAlongRoute(corridorWidth=$corridorWidth, corridorMinLength=$corridorMinLength)"

    /**
     * Limits and default values of the corridor.
     */
    companion object {
        val MIN_CORRIDOR_WIDTH: Distance = Distance.meters(500)
        val MAX_CORRIDOR_WIDTH: Distance = Distance.kilometers(150)
        val DEFAULT_CORRIDOR_WIDTH: Distance = MIN_CORRIDOR_WIDTH
        val DEFAULT_CORRIDOR_MIN_LENGTH: Distance = Distance.kilometers(30)
    }
}
