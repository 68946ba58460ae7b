// Stand-in for missing parts of the SDK: the data adapters that feed online data (safety
// locations, hazards, traffic) to the horizon, and what they hand over.
package com.obsatro.sdk.navigation.horizon.dataadapter

import com.obsatro.sdk.datamanagement.locationdecoder.LocationDecoder
import com.obsatro.sdk.hazards.model.Hazard
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.mapreferences.MapReferences
import com.obsatro.sdk.safetylocations.model.SafetyLocation

/**
 * Feeds the data of one [type] to the horizon: it subscribes to areas, provides what they hold,
 * with map references from a location decoder, and tells its listener which areas changed.
 */
interface HorizonDataAdapter : AutoCloseable {
    val type: DataType

    fun provide(boundingBoxes: List<GeoBoundingBox>, locationDecoder: LocationDecoderWithPrefetching): HorizonDataSnapshot

    fun provide(boundingBoxes: List<GeoBoundingBox>): HorizonDataSnapshot

    fun subscribe(boundingBoxes: List<GeoBoundingBox>)

    fun unsubscribe(boundingBoxes: List<GeoBoundingBox>)

    fun listenToDataUpdate(listener: DataUpdatedListener)

    fun stopListeningToDataUpdate()

    /** Retries what could not be resolved yet, with [locationDecoder] when there is one. */
    fun update(locationDecoder: LocationDecoderWithPrefetching?)
}

/** Hears which areas' data changed. */
interface DataUpdatedListener {
    fun onDataUpdated(mapAreas: List<GeoBoundingBox>)
}

/** The data of some areas, each with its map references. */
class HorizonDataSnapshot(resolvedDataObjects: List<ResolvedDataObject>) {
    val objects: List<ResolvedDataObject> = resolvedDataObjects
}

/** A piece of data and where it is on the map. */
data class ResolvedDataObject(val dataObject: DataObject, val geoMapReferences: GeoMapReferences)

/** A piece of data that an adapter provides. */
interface DataObject

/** A [safetyLocation] and the [coordinates] of its road. */
data class SafetyLocationDataObject(val safetyLocation: SafetyLocation, val coordinates: List<GeoPoint>) : DataObject

/** A [hazard]. */
data class HazardDataObject(val hazard: Hazard) : DataObject

/**
 * Where a piece of data is on the map: at a spot, along a stretch of road, or over an area (with
 * no map references).
 */
sealed class GeoMapReferences {
    abstract val mapReferences: MapReferences?

    data class Spot(override val mapReferences: MapReferences) : GeoMapReferences()

    data class Linear(override val mapReferences: MapReferences) : GeoMapReferences()

    class Area : GeoMapReferences() {
        override val mapReferences: MapReferences? get() = null
    }
}

/**
 * Fetches the map data that location decoding needs ahead of time.
 */
interface LocationDecoderPrefetchingStrategy : AutoCloseable {
    /** Those of [ellipses] whose map data is at hand. */
    fun intersectLocations(ellipses: List<GeoEllipse>): List<GeoEllipse>

    /** Fetches the map data of [ellipses] for the requester [cacheKey]. */
    fun prefetchLocations(cacheKey: String, ellipses: List<GeoEllipse>)

    /** The path the vehicle most probably takes. */
    fun updateMostProbablePath(polyline: List<GeoPoint>)
}

/**
 * A location decoder that also fetches the map data it needs ahead of time.
 */
interface LocationDecoderWithPrefetching : LocationDecoder, LocationDecoderPrefetchingStrategy
