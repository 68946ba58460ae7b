// Stand-in for a missing part of the SDK: the payload a point of interest travels in through the
// horizon engine as custom data.
package com.obsatro.sdk.navigation.horizon.dataproviders.poi

import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.CategoryId
import com.obsatro.sdk.location.poi.Poi
import com.obsatro.sdk.location.poi.PoiId
import com.obsatro.sdk.location.poi.Source
import com.obsatro.sdk.location.poi.StandardCategoryId
import com.obsatro.sdk.navigation.horizon.dataproviders.poi.model.PoiJsonModel
import kotlinx.serialization.json.Json

/**
 * Reads a point of interest from its JSON payload.
 */
internal object PoiPayload {
    private val json = Json { ignoreUnknownKeys = true }

    fun deserialize(payload: ByteArray): Poi =
        json.decodeFromString(PoiJsonModel.serializer(), payload.decodeToString()).let { model ->
            Poi(
                id = PoiId(model.poiId, Source.Offline),
                names = model.names.toSet(),
                brands = model.brands.map { Brand(it) }.toSet(),
                categoryIds = model.categories.map { CategoryId(StandardCategoryId(it.standardId)) }.toSet(),
            )
        }
}
