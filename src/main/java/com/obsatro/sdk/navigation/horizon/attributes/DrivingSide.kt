/*
 * Encodes driving side as 0 for left and 1 for right, with no other values.
 */
package com.obsatro.sdk.navigation.horizon.attributes

@JvmInline
value class DrivingSide private constructor(private val value: Int) {
    companion object {
        val Left = DrivingSide(0)
        val Right = DrivingSide(1)
    }
}
