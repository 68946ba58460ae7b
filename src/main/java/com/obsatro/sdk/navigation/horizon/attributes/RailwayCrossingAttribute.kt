package com.obsatro.sdk.navigation.horizon.attributes

/**
 * Type of railway crossing.
 *
 * @property type Type of the crossing. This parameter may be one of the following values:
 *  - Unknown.
 *  - Crossing with gates.
 *  - Crossing without gates.
 */
public data class RailwayCrossingAttribute(
    val type: RailwayCrossingType,
) : Attribute {

    /**
     * A type of railway crossing.
     * @property value A value representing a type of railway crossing.
     */
    @JvmInline
    public value class RailwayCrossingType private constructor(private val value: Int) {
        /**
         * The constructor is private, so these three are the only values, and equality compares
         * the wrapped Int. Numbering starts at 1 here, while the other attribute types start at 0.
         */
        public companion object {

            /**
             * Unknown railway crossing type.
             */
            public val Unknown: RailwayCrossingType = RailwayCrossingType(1)

            /**
             * A crossing with gates.
             */
            public val CrossingWithGates: RailwayCrossingType = RailwayCrossingType(2)

            /**
             * A crossing without gates.
             */
            public val CrossingWithoutGates: RailwayCrossingType = RailwayCrossingType(3)
        }
    }
}
