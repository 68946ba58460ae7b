// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.time.OpeningHoursMode.
package com.obsatro.sdk.location.poi.time

/**
 * Which opening hours a search returns.
 */
@JvmInline
public value class OpeningHoursMode private constructor(private val value: Int) {

    override fun toString(): String = NAMES.getOrElse(value) { "Invalid" }

    public companion object {
        private val NAMES = listOf("NextSevenDays")

        public val NextSevenDays: OpeningHoursMode = OpeningHoursMode(0)
    }
}
