package com.obsatro.sdk.navigation.warning

/**
 * Indicates the current phase of a warning.
 */
@ExperimentalWarningApi
@JvmInline
value class WarningPhase private constructor(private val phase: Int) {

    /**
     * Value-class equality compares the wrapped Int. Only 0, 1 and 2 get a name.
     */
    override fun toString(): String {
        return when (this) {
            Early -> "Early"
            Main -> "Main"
            Confirmation -> "Confirmation"
            else -> "Unknown phase: $phase"
        }
    }

    /**
     * The phases run in order Early (0), Main (1), Confirmation (2).
     */
    companion object {

        /**
         * Warning for an event not at the very front yet, but approaching.
         */
        val Early = WarningPhase(0)

        /**
         * Warning for an event that is at the front.
         */
        val Main = WarningPhase(1)

        /**
         * Warning for an event that has passed, but not far away from it.
         */
        val Confirmation = WarningPhase(2)
    }
}
