/*
 * Holds the options for the main path search; they cannot change once constructed. The primary
 * constructor validates only the search time. The secondary constructor requires a minimum
 * distance ahead, delegates to the primary constructor, and then checks and stores that distance;
 * callers that omit it get DEFAULT_MIN_DISTANCE_AHEAD. equals, hashCode and toString cover all
 * three values, so instances compare as values.
 */
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import java.util.Objects
import kotlin.time.Duration

/**
 * The MainPathSearchOptions describes how the horizon algorithm searches for a MainPath.
 *
 * @param searchTime How long [VehicleHorizon] should search for the main path.
 * @param searchDistancePolicy Defines the maximum length of the horizon.
 * @property minDistanceAhead The minimum distance that the main path must cover.
 */
class MainPathSearchOptions(
    val searchTime: Duration = DEFAULT_MAIN_PATH_SEARCH_TIME,
    val searchDistancePolicy: PathSearchDistancePolicy = ExplicitDistancePolicy(
        PathSearchDistance(maximumDistance = DEFAULT_MAIN_PATH_MAX_HORIZON_LENGTH)
    ),
) {
    /**
     * A backing var so the secondary constructor can assign it after delegating; no member changes
     * it afterwards.
     */
    private var _minDistanceAhead: Distance = DEFAULT_MIN_DISTANCE_AHEAD

    val minDistanceAhead: Distance
        get() = _minDistanceAhead

    init {
        require(searchTime >= Duration.ZERO) { "The main path search time cannot be negative." }
    }

    /**
     * minDistanceAhead has no default, so calls giving only the first two arguments resolve to the
     * primary constructor.
     */
    constructor(
        searchTime: Duration = DEFAULT_MAIN_PATH_SEARCH_TIME,
        searchDistancePolicy: PathSearchDistancePolicy = ExplicitDistancePolicy(
            PathSearchDistance(maximumDistance = DEFAULT_MAIN_PATH_MAX_HORIZON_LENGTH)
        ),
        minDistanceAhead: Distance,
    ) : this(searchTime, searchDistancePolicy) {
        // Runs after the primary init, so a negative search time is reported before a negative
        // distance.
        require(minDistanceAhead >= Distance.ZERO) { "The minimum distance ahead cannot be negative." }
        _minDistanceAhead = minDistanceAhead
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainPathSearchOptions

        if (searchTime != other.searchTime) return false
        if (searchDistancePolicy != other.searchDistancePolicy) return false
        if (minDistanceAhead != other.minDistanceAhead) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(searchTime, searchDistancePolicy, minDistanceAhead)
    }

    override fun toString(): String {
        return buildString {
            append("MainPathSearchOptions(")
            append("searchTime=${searchTime}, ")
            // minDistanceAhead is printed only when it differs from the default. With 500 m the
            // string ends in ", minDistanceAhead=" and that value; otherwise it ends right after
            // the policy.
            append("searchDistancePolicy=${searchDistancePolicy}" +
                    if (minDistanceAhead != DEFAULT_MIN_DISTANCE_AHEAD) {
                        ", minDistanceAhead=${minDistanceAhead})"
                    } else {
                        ")"
                    }
            )
        }
    }

    companion object {
        /**
         * Zero is both the default search time and the smallest value the init check accepts.
         */
        val DEFAULT_MAIN_PATH_SEARCH_TIME: Duration = Duration.ZERO
        val DEFAULT_MAIN_PATH_MAX_HORIZON_LENGTH: Distance = Distance.meters(2_000)
        /**
         * Private, so callers cannot compare against it; toString uses it to decide whether to
         * print the distance.
         */
        private val DEFAULT_MIN_DISTANCE_AHEAD: Distance = Distance.meters(Int.MAX_VALUE)
    }
}
