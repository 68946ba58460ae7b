// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.EntryType.
package com.obsatro.sdk.location

/**
 * The kind of an entrance to a place.
 */
@JvmInline
public value class EntryType private constructor(private val value: Int) {

    override fun toString(): String = when (this) {
        main -> "Main"
        minor -> "Minor"
        else -> "Invalid"
    }

    public companion object {
        /** The main entrance. */
        public val main: EntryType = EntryType(0)

        /** Another entrance. */
        public val minor: EntryType = EntryType(1)
    }
}
