package com.obsatro.sdk.navigation

/**
 * A reason why the current route has been updated.
 */
@JvmInline
public value class RouteUpdatedReason private constructor(
    private val value: Int,
) {
    /**
     * The private constructor means only these two values can exist; toString maps their codes 0
     * and 1 back to names.
     */
    public companion object {
        /**
         * Current route has been refreshed.
         */
        public val Refresh: RouteUpdatedReason = RouteUpdatedReason(value = 0)

        /**
         * Current route has been updated incrementally.
         */
        public val Increment: RouteUpdatedReason = RouteUpdatedReason(value = 1)
    }

    override fun toString(): String =
        when (value) {
            0 -> "Refresh"
            1 -> "Increment"
            else -> "Invalid"
        }
}
