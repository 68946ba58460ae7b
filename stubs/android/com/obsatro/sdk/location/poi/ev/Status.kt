// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.ev.Status.
package com.obsatro.sdk.location.poi.ev

/**
 * The state of a charging point.
 */
@JvmInline
public value class Status private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("Available", "Reserved", "Occupied", "OutOfService", "Unknown")

        public val Available: Status = Status(0)
        public val Reserved: Status = Status(1)
        public val Occupied: Status = Status(2)
        public val OutOfService: Status = Status(3)
        public val Unknown: Status = Status(4)
    }
}
