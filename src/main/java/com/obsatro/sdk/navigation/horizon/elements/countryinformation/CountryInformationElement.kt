/*
 * Holds the country and region data for one stretch of a horizon path: its id, path id and start
 * and end offsets, plus codes, driving side, speed unit, regional speed limits and names. All
 * eleven properties are read-only and set once by the internal constructor. equals, hashCode and
 * toString each cover all eleven, so two instances built from the same data compare and hash
 * alike.
 */
package com.obsatro.sdk.navigation.horizon.elements.countryinformation

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement

import java.util.Objects

/**
 * A class that contains information about country, region.
 */
class CountryInformationElement internal constructor(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    /**
     * The ISO 3166-1 alpha-3 code for the country.
     */
    val countryCodeIso3: String,
    /**
     * The code for the country's region.
     */
    val regionCode: String,
    /**
     * Driving side of the country or region.
     */
    val drivingSide: DrivingSide,
    /**
     * The unit used for speed.
     */
    val speedUnit: Speed.Unit,
    /**
     * List of [RegionalSpeedLimit] items for the current country.
     */
    val regionalSpeedLimits: List<RegionalSpeedLimit>,
    /**
     * The country's name.
     */
    val countryName: String,
    /**
     * The region's name.
     */
    val regionName: String,
) : HorizonElement {
    /**
     * Checks the properties in declared order and returns false at the first mismatch, so it
     * returns true only when all eleven match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means no other HorizonElement type can
        // ever be equal. Null also fails here, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds, and the smart cast lets the field
        // comparisons below compile.
        other as CountryInformationElement

        if (id != other.id) return false
        if (pathId != other.pathId) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        if (countryCodeIso3 != other.countryCodeIso3) return false
        if (regionCode != other.regionCode) return false
        if (drivingSide != other.drivingSide) return false
        if (speedUnit != other.speedUnit) return false
        // List equality compares elements pairwise in order, so the same speed limits in a
        // different order make two elements unequal.
        if (regionalSpeedLimits != other.regionalSpeedLimits) return false
        if (countryName != other.countryName) return false
        if (regionName != other.regionName) return false

        return true
    }

    /**
     * Hashes exactly the fields that equals compares, which keeps equal instances at equal hash
     * codes. A field added to one method must also be added to the other.
     */
    override fun hashCode(): Int = Objects.hash(
        id,
        pathId,
        startOffset,
        endOffset,
        countryCodeIso3,
        regionCode,
        drivingSide,
        speedUnit,
        regionalSpeedLimits,
        countryName,
        regionName
    )

    /**
     * Prints every property by name; the speed limit list appears through its own toString.
     */
    override fun toString(): String =
        "CountryInformationElement(" +
            "id=$id, " +
            "pathId=$pathId, " +
            "startOffset=$startOffset, " +
            "endOffset=$endOffset, " +
            "countryCodeIso3=$countryCodeIso3, " +
            "regionCode=$regionCode, " +
            "drivingSide=$drivingSide, " +
            "speedUnit=$speedUnit, " +
            "regionalSpeedLimits=$regionalSpeedLimits, " +
            "countryName=$countryName, " +
            "regionName=$regionName" +
            ")"
}
