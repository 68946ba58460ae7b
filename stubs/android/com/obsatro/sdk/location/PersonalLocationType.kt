// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.PersonalLocationType.
package com.obsatro.sdk.location

/**
 * What a place is to the user.
 */
@JvmInline
public value class PersonalLocationType private constructor(private val value: Int) {

    override fun toString(): String = when (this) {
        home -> "Home"
        work -> "Work"
        favorite -> "Favorite"
        recent -> "Recent"
        else -> "Invalid"
    }

    public companion object {
        public val home: PersonalLocationType = PersonalLocationType(0)

        public val work: PersonalLocationType = PersonalLocationType(1)

        public val favorite: PersonalLocationType = PersonalLocationType(2)

        public val recent: PersonalLocationType = PersonalLocationType(3)
    }
}
