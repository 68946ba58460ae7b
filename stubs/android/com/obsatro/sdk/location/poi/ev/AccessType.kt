// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.ev.AccessType.
package com.obsatro.sdk.location.poi.ev

/**
 * Who may use a charging park.
 */
@JvmInline
public value class AccessType private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Public", "Private", "Company", "Restricted", "Unknown")

        public val Public: AccessType = AccessType(0)
        public val Private: AccessType = AccessType(1)
        public val Company: AccessType = AccessType(2)
        public val Restricted: AccessType = AccessType(3)
        public val Unknown: AccessType = AccessType(4)
    }
}
