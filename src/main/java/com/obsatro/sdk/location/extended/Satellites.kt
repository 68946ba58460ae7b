package com.obsatro.sdk.location.extended

/**
 * Satellite information.
 *
 * @param visible Number of visible satellites in range
 * @param tracked Number of satellites whose signals are being received
 * @param used Number of satellites used in the location estimation
 *
 * @throws IllegalArgumentException visible must be in the range [0, 999]
 * @throws IllegalArgumentException tracked must be in the range [0, 999]
 * @throws IllegalArgumentException used must be in the range [0, 999]
 */
@ExperimentalExtendedLocationApi
data class Satellites(
    val visible: Int? = null,
    val tracked: Int? = null,
    val used: Int? = null,
) {
    /**
     * The init checks and their messages both use this constant. Removing it means putting the
     * literal bound back in both places.
     */
    private companion object {
        @Deprecated("Scheduled for removal from API", level = DeprecationLevel.WARNING)
        const val SATELLITES_MAX_COUNT = 999
    }

    /**
     * A count is checked only when it is given, and null passes as unknown. The bounds are
     * inclusive, so 0 and 999 are accepted while -1 or 1000 throw IllegalArgumentException. Each
     * count is checked on its own, without reference to the others.
     */
    init {
        visible?.let {
            require(
                value = it in IntRange(
                    start = 0,
                    endInclusive = SATELLITES_MAX_COUNT,
                ),
            ) {
                "If specified, visible must be in the range [0, $SATELLITES_MAX_COUNT]"
            }
        }
        tracked?.let {
            require(
                value = it in IntRange(
                    start = 0,
                    endInclusive = SATELLITES_MAX_COUNT,
                ),
            ) {
                "If specified, tracked must be in the range [0, $SATELLITES_MAX_COUNT]"
            }
        }
        used?.let {
            require(
                value = it in IntRange(
                    start = 0,
                    endInclusive = SATELLITES_MAX_COUNT,
                ),
            ) {
                "If specified, used must be in the range [0, $SATELLITES_MAX_COUNT]"
            }
        }
    }
}
