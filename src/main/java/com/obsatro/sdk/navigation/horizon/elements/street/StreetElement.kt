package com.obsatro.sdk.navigation.horizon.elements.street

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import java.util.Objects

/**
 * Represents a section of the horizon path that is on a particular street.
 *
 * @property cityDistrict The name of the city district.
 * @property cityBlock The name of the city block.
 * @property streetName The name of the street.
 * @property roadNumbers The alternative road numbers.
 * @property neighborhood The name of the neighborhood.
 */
class StreetElement internal constructor(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val cityDistrict: String,
    val cityBlock: String,
    val streetName: String,
    val roadNumbers: List<String>,
    val neighborhood: String,
) : HorizonElement {
    /**
     * Compares this object with another object for equality.
     *
     * @param other The object to compare with this object.
     * @return 'true' if the objects are equal; 'false' otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Same instance is equal without comparing fields.
        if (this === other) return true
        // Exact class match rejects null and every other HorizonElement, even one with the same
        // id, path and offsets.
        if (javaClass != other?.javaClass) return false

        other as StreetElement

        // Every constructor property is compared here and hashed in hashCode; a property added to
        // one but not the other breaks hash-based collections.
        if (id != other.id) return false
        if (pathId != other.pathId) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        if (cityDistrict != other.cityDistrict) return false
        if (cityBlock != other.cityBlock) return false
        if (streetName != other.streetName) return false
        // List equality is by content and order, so ["A1", "E40"] differs from ["E40", "A1"].
        if (roadNumbers != other.roadNumbers) return false
        if (neighborhood != other.neighborhood) return false

        return true
    }

    /**
     * Calculates the hash code for this object.
     *
     * @return The hash code for this object.
     */
    override fun hashCode(): Int =
        Objects.hash(
            id,
            pathId,
            startOffset,
            endOffset,
            cityDistrict,
            cityBlock,
            streetName,
            roadNumbers,
            neighborhood,
        )

    /**
     * Not a data class, so a new property must be added here by hand.
     */
    override fun toString(): String =
        "StreetElement(id=$id, pathId=$pathId, startOffset=$startOffset, endOffset=$endOffset, cityDistrict=$cityDistrict, " +
            "cityBlock=$cityBlock, streetName=$streetName, roadNumbers=$roadNumbers, neighborhood=$neighborhood)"
}
