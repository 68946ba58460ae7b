// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.online.SearchDependencies, what an
// OnlineSearch is made of.
package com.obsatro.sdk.search.online

import android.content.Context
import com.obsatro.sdk.geojson.feature.FeatureCollection
import com.obsatro.sdk.geojson.toGeoJsonObject
import com.obsatro.sdk.location.poi.CategoryId
import com.obsatro.sdk.location.poi.PoiCategory
import com.obsatro.sdk.location.poi.StandardCategoryId
import com.obsatro.sdk.search.autocomplete.AutocompleteOptions
import com.obsatro.sdk.search.common.internal.Configurations
import com.obsatro.sdk.search.common.internal.LanguageConverter
import com.obsatro.sdk.search.geometrydata.GeometryDataOptions
import com.obsatro.sdk.search.geometrydata.GeometryDataResponse
import com.obsatro.sdk.search.model.geometry.GeometryData
import com.obsatro.sdk.search.online.internal.AutocompleteResponseDto
import com.obsatro.sdk.search.online.internal.AutocompleteResponseMapper
import com.obsatro.sdk.search.online.internal.EvSearchExecutor
import com.obsatro.sdk.search.online.internal.FeedbackSender
import com.obsatro.sdk.search.online.internal.OnlineSearchService
import com.obsatro.sdk.search.online.internal.PoiCategoriesSearchResponseJsonModel
import com.obsatro.sdk.search.online.internal.PoiDetailsDto
import com.obsatro.sdk.search.online.internal.PoiDetailsMapper
import com.obsatro.sdk.search.online.internal.SearchConfig
import com.obsatro.sdk.search.online.internal.SearchHttpClient
import com.obsatro.sdk.search.online.internal.ServiceRequestExecutor
import com.obsatro.sdk.search.poicategories.PoiCategoryOptions
import com.obsatro.sdk.search.poicategories.PoiCategoryResponse
import com.obsatro.sdk.search.poidetails.PoiDetailsOptions
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The client of the search service at [customApiUrl] (by default the one of the build settings)
 * and the executors of its requests, each made on first use.
 */
internal class SearchDependencies(
    context: Context,
    apiKey: String,
    customApiUrl: URL?,
    geopoliticalView: String?,
) : AutoCloseable {
    private val client = lazy {
        SearchHttpClient(
            SearchConfig(customApiUrl ?: Configurations.DEFAULT_ORBIS_SEARCH_URL, apiKey, geopoliticalView, context.applicationContext),
        )
    }

    val onlineSearchService = lazy { OnlineSearchService(client.value) }
    val evSearchExecutor = lazy { EvSearchExecutor(client.value) }
    val autocompleteExecutor = lazy {
        ServiceRequestExecutor(client.value, { options: AutocompleteOptions ->
            request(
                listOf("autocomplete", "${options.query}.json"),
                mapOf(
                    "limit" to options.limit,
                    "language" to LanguageConverter.convert(options.locale),
                    "lat" to options.position?.latitude,
                    "lon" to options.position?.longitude,
                ),
            )
        }) { AutocompleteResponseMapper.toAutocompleteResponse(json.decodeFromString(AutocompleteResponseDto.serializer(), it)) }
    }
    val geometryDataExecutor = lazy {
        ServiceRequestExecutor(client.value, { options: GeometryDataOptions ->
            request(listOf("additionalData.json"), mapOf("geometries" to options.geometryIds.joinToString(",")))
        }) { body ->
            GeometryDataResponse(
                Json.parseToJsonElement(body).jsonObject.getValue("additionalData").jsonArray.map {
                    GeometryData(
                        it.jsonObject.getValue("providerID").jsonPrimitive.content,
                        it.jsonObject.getValue("geometryData").toString().toGeoJsonObject() as FeatureCollection,
                    )
                },
            )
        }
    }
    val poiCategoryExecutor = lazy {
        ServiceRequestExecutor(client.value, { options: PoiCategoryOptions ->
            request(listOf("poiCategories.json"), mapOf("language" to LanguageConverter.convert(options.locale)))
        }) { body ->
            PoiCategoryResponse(
                json.decodeFromString(PoiCategoriesSearchResponseJsonModel.serializer(), body).poiCategories.map {
                    PoiCategory(CategoryId(StandardCategoryId(it.id)), it.name)
                },
            )
        }
    }
    val poiDetailsExecutor = lazy {
        ServiceRequestExecutor(client.value, { options: PoiDetailsOptions ->
            request(
                listOf("place.json"),
                mapOf("entityId" to options.searchResultId.id, "language" to LanguageConverter.convert(options.locale)),
            )
        }) { PoiDetailsMapper.toPoiDetailsResponse(json.decodeFromString(PoiDetailsDto.serializer(), it)) }
    }
    val feedbackSender = lazy { FeedbackSender(client.value) }

    override fun close() {
        if (client.isInitialized()) client.value.close()
    }
}
