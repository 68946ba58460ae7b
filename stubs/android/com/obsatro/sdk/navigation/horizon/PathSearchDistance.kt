// Stand-in for missing parts of the SDK: how far horizon paths are searched.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import kotlin.time.Duration

/**
 * Paths are searched up to [maxHorizonLength] ahead.
 */
class PathSearchDistance(maximumDistance: Distance) {
    val maxHorizonLength: Distance = maximumDistance

    override fun equals(other: Any?): Boolean = other is PathSearchDistance && maxHorizonLength == other.maxHorizonLength

    override fun hashCode(): Int = maxHorizonLength.hashCode()

    override fun toString(): String = "PathSearchDistance(maxHorizonLength=$maxHorizonLength)"
}

/** How the length of a horizon path is chosen. */
sealed interface PathSearchDistancePolicy

/** Paths as long as [searchDistance] allows. */
data class ExplicitDistancePolicy(val searchDistance: PathSearchDistance) : PathSearchDistancePolicy

/** Paths as long as the active route. */
object RouteLengthPolicy : PathSearchDistancePolicy

/** Paths long enough to cover the map data the engine holds. */
object CoverPathSearchPolicy : PathSearchDistancePolicy

/** How the side paths of a horizon are searched: up to [searchDistance] ahead, for [searchTime]. */
data class SubPathSearchOptions(
    val searchDistance: PathSearchDistance,
    val searchTime: Duration = Duration.ZERO,
)

/** Search options as the engine takes them. */
internal data class SearchOptions(
    val searchDistanceCm: Int,
    val searchTimeSeconds: Int,
    val useRouteLengthAsSearchDistance: Boolean = false,
)
