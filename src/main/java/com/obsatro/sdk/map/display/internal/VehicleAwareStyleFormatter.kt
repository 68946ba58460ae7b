/*
 * Extends the default style formatting with two passes over the resulting style JSON object,
 * chained with map on the Either returned by the default formatter. When the repository holds a
 * vehicle, the first pass rebuilds every URL under sources.vectorTiles.tiles, adding
 * road-restriction and travel-mode-profile query parameters for motorized vehicles. The second
 * pass always merges the tile cache metadata into the style's metadata object. Missing keys are
 * logged and leave the tile URLs unchanged, rather than making the result fail.
 */
package com.obsatro.sdk.map.display.internal

import android.net.Uri
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.map
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.put
import com.obsatro.sdk.map.display.dataprovider.tile.internal.VehicleUrlMapper
import com.obsatro.sdk.map.display.style.infrastructure.DefaultStyleFormatter
import com.obsatro.sdk.map.display.style.infrastructure.StyleFormatter
import com.obsatro.sdk.map.display.vehicle.domain.VehicleRepository
import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class VehicleAwareStyleFormatter(
    private val vehicleRepository: VehicleRepository,
    private val defaultStyleFormatter: DefaultStyleFormatter,
    animate: Boolean
) : StyleFormatter {

    private val mapMetadata = MapMetadata(
        TextWithPhoneticsJsonModel(
            if (animate) TileCacheMode.ANIMATE else TileCacheMode.PURGE
        )
    )

    override fun format(rawStyle: String, isCached: Boolean) =
        defaultStyleFormatter
            .format(rawStyle, isCached)
            .map {
                // Read on every format call, so a vehicle change applies to the next style
                // formatted. A null vehicle skips the URL rewrite, but the metadata is still
                // merged.
                val vehicle = vehicleRepository.vehicle
                if (vehicle != null) {
                    try {
                        // kotlinx JsonObject is immutable, so mutable copies are edited and then
                        // wrapped back into new JsonObjects.
                        val styleJson = it.toMutableMap()
                        // A missing sources key throws into the catch below, which logs it and
                        // falls through to return the style unmodified.
                        val sources = it["sources"]?.jsonObject?.toMutableMap()
                            ?: throw IllegalStateException("'sources' are missing in the style json")

                        sources.applyVehicleTileParams(vehicle)

                        styleJson["sources"] = JsonObject(sources)
                        return@map JsonObject(styleJson)
                    } catch (e: IllegalStateException) {
                        Logger.e(logClass, e, MissingSourcesLogMessage)
                    }
                }
                return@map it
            }
            .map {
                // Example: existing metadata {"a":1} keeps "a" and gains the encoded mapMetadata
                // fields. On a key clash, the value from mapMetadata wins, because it is the
                // right-hand side of plus.
                val metadata = mapMetadata
                    .let { metadata -> Json.encodeToJsonElement(metadata).jsonObject }
                // A style with no metadata starts from an empty map.
                val oldMetadata = it["metadata"]?.jsonObject ?: emptyMap()
                val newMetadata = oldMetadata.plus(metadata)
                return@map it.put("metadata", JsonObject(newMetadata))
            }

    companion object {

        private val logClass = VehicleAwareStyleFormatter::class

        /**
         * Adds the vehicle's travel mode parameters to every vector tile URL.
         */
        private fun MutableMap<String, JsonElement>.applyVehicleTileParams(vehicle: Vehicle) {
            // Missing vectorTiles or tiles is caught and logged here, so the caller still writes
            // back the sources with the tile URLs unchanged.
            try {
                val vectorTiles = this["vectorTiles"]?.jsonObject?.toMutableMap()
                    ?: throw IllegalStateException("'vectorTiles' are missing in the style json")

                val tiles = vectorTiles["tiles"]?.jsonArray
                    ?: throw IllegalStateException("'tiles' are missing in the style json")

                val transformedTiles = buildJsonArray {
                    // Each tile entry is read as a JSON primitive's content, that is, the URL
                    // string without quotes.
                    tiles.forEach { tile ->
                        val originalUri = Uri.parse(tile.jsonPrimitive.content)
                        val uriBuilder = originalUri.buildUpon()

                        // For a vehicle that is not Motorized, each URL is only parsed and
                        // rebuilt, with no parameters added. For a motorized one, "?x=1" becomes
                        // "?x=1&include=…&travelModeProfile=…", where Uri.Builder percent-encodes
                        // the values, including the brackets.
                        if (vehicle is Motorized) {
                            uriBuilder.appendQueryParameter(
                                "include",
                                "[road_restrictions]"
                            )
                            uriBuilder.appendQueryParameter(
                                "travelModeProfile",
                                VehicleUrlMapper.encodeVehicleToTravelModeProfile(vehicle)
                            )
                        }

                        val updatedUrl = uriBuilder.build().toString()

                        add(updatedUrl)
                    }
                }

                // The new array replaces the old one in the copied vectorTiles map, which is then
                // written back into the receiver sources map.
                vectorTiles["tiles"] = transformedTiles

                this["vectorTiles"] = JsonObject(vectorTiles)
            } catch (e: IllegalStateException) {
                Logger.e(logClass, e, JsonFormatErrorMessage)
            }
        }
    }
}
