// Stand-in for a missing part of the SDK: custom data (a hazard or a point of interest) along a
// horizon path.
package com.obsatro.sdk.navigation.horizon.attributes

/**
 * The serialized [payload] of custom data of the type [customTypeId] (see CustomDataType).
 */
class CustomDataAttribute(val customTypeId: Int, val payload: ByteArray) : Attribute {
    override fun equals(other: Any?): Boolean =
        other is CustomDataAttribute && customTypeId == other.customTypeId && payload.contentEquals(other.payload)

    override fun hashCode(): Int = 31 * customTypeId + payload.contentHashCode()
}
