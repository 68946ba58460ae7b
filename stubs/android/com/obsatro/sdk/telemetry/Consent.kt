// Stand-in for a missing part of the SDK: the user's consent level for telemetry.
package com.obsatro.sdk.telemetry

/**
 * How much telemetry the user agreed to, from none up to pseudonymized data. Only the three
 * instances below exist.
 */
public class Consent private constructor(internal val level: Int) {
    override fun toString(): String = when (level) {
        0 -> "none"
        1 -> "anonymized"
        else -> "pseudonymized"
    }

    public companion object {
        /** No telemetry. */
        public val none: Consent = Consent(0)

        /** Data that cannot be linked to the user. */
        public val anonymized: Consent = Consent(1)

        /** Data linked to a pseudonym of the user. */
        public val pseudonymized: Consent = Consent(2)
    }
}

/**
 * Whether the user's [consent] covers this event.
 */
internal fun Event.isEnabled(consent: Consent): Boolean = consent.level >= minRequiredConsent.level
