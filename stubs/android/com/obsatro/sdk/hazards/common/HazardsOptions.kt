// Stand-in for missing parts of the SDK: a hazard with its OpenLR reference, the options, listener
// and failures of the hazards service, and its configuration.
package com.obsatro.sdk.hazards.common

import com.obsatro.sdk.hazards.model.Hazard
import com.obsatro.sdk.hazards.model.HazardLocation
import com.obsatro.sdk.hazards.model.HazardType
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoLineSegment
import com.obsatro.sdk.openlr.binding.decodeEllipses

/**
 * A [hazard] and the OpenLR reference (base64) of its road, if it has one; an area has none.
 */
data class EncodedHazard(val hazard: Hazard, val openLocationReference: String?) {
    /** Ellipses around the road of the reference. */
    val ellipses: List<GeoEllipse> by lazy { openLocationReference?.let { decodeEllipses(it) } ?: emptyList() }

    /** Whether the hazard lies in or crosses [boundingBox]. */
    fun overlapsWith(boundingBox: GeoBoundingBox): Boolean {
        val location = hazard.location
        if (location is HazardLocation.Area) {
            val box = location.boundingBox
            return box.topLeft.latitude >= boundingBox.bottomRight.latitude &&
                box.bottomRight.latitude <= boundingBox.topLeft.latitude &&
                box.topLeft.longitude <= boundingBox.bottomRight.longitude &&
                box.bottomRight.longitude >= boundingBox.topLeft.longitude
        }
        return location.points.any { boundingBox.contains(it) } ||
            location.points.zipWithNext().any { (start, end) -> boundingBox.intersectsWith(GeoLineSegment(start, end)) }
    }
}

/** The areas and the kinds of hazards asked for (all by default). */
data class HazardsOptions(val boundingBoxes: List<GeoBoundingBox>, val types: List<HazardType> = HazardType.allHazardTypes)

/** Hears of changes of the hazards of subscribed areas. */
interface HazardsUpdateListener {
    fun onDataUpdated(options: HazardsOptions)

    fun onFailure(options: HazardsOptions, failure: HazardsFailure)
}

/** Why hazards could not be fetched. */
sealed class HazardsFailure(val message: String) {
    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}

class ApiKeyFailure(message: String) : HazardsFailure(message)

class NetworkFailure(message: String) : HazardsFailure(message)

class HttpFailure(val httpErrorCode: Int, message: String) : HazardsFailure(message)

class ConnectionFailure(message: String) : HazardsFailure(message)

class SubscriptionFailure(message: String) : HazardsFailure(message)

class UnknownFailure(message: String) : HazardsFailure(message)
