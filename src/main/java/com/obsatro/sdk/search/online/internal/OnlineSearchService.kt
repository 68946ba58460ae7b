/*
 * Runs one online search: it turns SearchOptions into an HTTP request, sends it through
 * SearchHttpClient and decodes the JSON reply into a SearchResponse or a SearchFailure. A
 * non-empty route picks the along-route branch, which always sends the route as a JSON POST body.
 * Otherwise the search branch builds a GET, or a POST of JSON geometries when the areas count as
 * complex. Both branches use the same pattern: base path, then endpoint, then the query as
 * "<query>.json", then the key and filter parameters. The shared tail turns a failed status, a
 * missing body or an undecodable payload into the left side of an Either, logs the outcome and
 * returns it as a Result.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.functional.flatMap
import com.obsatro.sdk.common.functional.mapLeft
import com.obsatro.sdk.common.functional.onLeft
import com.obsatro.sdk.common.functional.onRight
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.common.time.format
import com.obsatro.sdk.location.poi.time.OpeningHoursMode
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.SearchOptions
import com.obsatro.sdk.search.SearchResponse
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.common.internal.LanguageConverter
import com.obsatro.sdk.search.common.internal.ParametersAssembler
import com.obsatro.sdk.search.common.internal.iso3CountryToOnlineGeoPoliticalView
import com.obsatro.sdk.search.model.SearchResultType
import com.obsatro.sdk.search.model.geometry.CircleGeometry
import com.obsatro.sdk.search.model.geometry.PolygonGeometry
import com.obsatro.sdk.search.model.geometry.RectangleGeometry
import com.obsatro.sdk.search.model.sorting.SortOrder

import java.util.Calendar

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state besides the client, so each search call builds its request from scratch and calls
 * do not affect each other.
 */
internal class OnlineSearchService(private val searchClient: SearchHttpClient) {

    @Suppress("NestedBlockDepth")
    fun search(options: SearchOptions): Result<SearchResponse, SearchFailure> {
        val requestFactories = searchClient.requestFactories
        // A route with any points wins over every area setting: for example, a three-point route
        // together with a circle area goes to searchAlongRoute, and searchAreas is never read in
        // this branch.
        val request = if (options.route.isNotEmpty()) {
            with(requestFactories.alongRouteRequestFactory.value) {
                val routeRequest = AlongRouteSearchRequest(
                    RouteJsonModel(options.route.map { LatLonJsonModel(it.latitude, it.longitude) }),
                )
                // Only the route points go into the body; the query and all filters travel in the
                // URL.
                val body = Json.encodeToString(routeRequest).toRequestBody("application/json".toMediaTypeOrNull())
                // Segments of the configured base path, without empty parts from leading or double slashes
                val basePathSegments = config.apiUrl.path.split("/").filter { it.isNotEmpty() }
                // The query becomes one path segment, so "pizza" becomes "pizza.json";
                // addPathSegment percent-encodes it, so a slash or space in the query stays inside
                // this one segment.
                val urlSegment = "${options.query}.json"
                val requestBuilder = HttpUrl.Builder()
                    .scheme(config.apiUrl.protocol)
                    .host(config.apiUrl.host)
                basePathSegments.forEach { requestBuilder.addPathSegment(it) }
                requestBuilder
                    .addPathSegment("searchAlongRoute")
                    .addPathSegment(urlSegment)
                // The apiUrl port is -1 when the configured URL names no port, so the scheme's
                // default port is kept in that case.
                if (config.apiUrl.port != -1) {
                    requestBuilder.port(config.apiUrl.port)
                }
                requestBuilder.addQueryParameter("key", config.apiKey)
                with(ParametersAssembler) {
                    // Converted to whole seconds, truncating, so a detour of 90.9 s is sent as 90.
                    requestBuilder.addParameterIfNotNull("maxDetourTime", options.maxDetourDuration?.inWholeSeconds)
                    requestBuilder.addParameterIfNotNull("typeahead", "true")
                    // The limit is capped for this endpoint, so a limit of 50 is sent as 20, while
                    // 5 stays 5.
                    requestBuilder.addParameterIfNotNull("limit", options.limit.coerceAtMost(20))
                    requestBuilder.addParameterIfNotNull("detourOffset", "true")
                    requestBuilder.addCollectionIfNotEmpty(
                        "categorySet",
                        options.categoryIds.map { it.standard?.value }
                    )
                    // Each name is trimmed before quoting, so " Foo, Inc " is sent as "Foo, Inc"
                    // inside double quotes, and " Bar " as Bar.
                    requestBuilder.addCollectionIfNotEmpty(
                        "brandSet",
                        options.brands.map {
                            // Brand names containing commas are quoted so they are not split into several brands
                            if (it.name.contains(',')) "\"${it.name.trim()}\"" else it.name.trim()
                        }
                    )
                    requestBuilder.addCollectionIfNotEmpty(
                        "connectorSet",
                        options.connectors.map { connectorQueryValue(it) }
                    )
                    requestBuilder.addParameterIfNotNull("minPowerKW", options.minPower?.inKilowatts())
                    requestBuilder.addParameterIfNotNull("maxPowerKW", options.maxPower?.inKilowatts())
                    requestBuilder.addCollectionIfNotEmpty("fuelSet", options.fuelTypes.map { fuelQueryValue(it) })
                    requestBuilder.addParameterIfNotNull(
                        "view",
                        iso3CountryToOnlineGeoPoliticalView(config.geoPoliticalView)?.countryCode()
                    )
                    // Only the three detour orders have a query value; any other order is logged
                    // and passed as null.
                    requestBuilder.addParameterIfNotNull(
                        "sortBy",
                        when (val sortOrder = options.sortOrder) {
                            SortOrder.ByDetourTime -> "detourTime"
                            SortOrder.ByDetourOffset -> "detourOffset"
                            SortOrder.ByDetourDistance -> "detourDistance"
                            else -> {
                                Logger.e(logTag) { "Unsupported sort order: $sortOrder" }
                                null
                            }
                        }
                    )
                    requestBuilder.addParameterIfNotNull(
                        "spreadingMode",
                        "auto"
                    )
                    // Only NextSevenDays maps to a value; a missing mode passes null, and any
                    // other mode is logged and also passes null.
                    requestBuilder.addParameterIfNotNull(
                        "openingHours",
                        options.openingHoursMode?.let { mode ->
                            if (mode == OpeningHoursMode.NextSevenDays) {
                                "nextSevenDays"
                            } else {
                                Logger.e("OnlineSearch") { "Unsupported opening hours mode: $mode" }
                                null
                            }
                        }
                    )
                    requestBuilder.addParameterIfNotNull(
                        "language",
                        LanguageConverter.convert(options.locale)
                    )
                    // Always added, as the string form of the flag.
                    requestBuilder.addParameterIfNotNull(
                        "paymentOptions",
                        options.fetchPaymentProviders.toString()
                    )
                    requestBuilder.addParameterIfNotNull("timeZone", "iana")

                    // The null check lets sessionId be read without a safe call; without a
                    // session, this branch adds no sessionId call at all.
                    if (options.sessionId != null) {
                        requestBuilder.addParameterIfNotNull(
                            "sessionId",
                            options.sessionId.toString()
                        )
                    }
                }

                // In OkHttp, post() replaces the method set by get(), so this request goes out as
                // a POST that carries the route JSON.
                requestBuilder.buildRequest(Request.Builder().get().post(body), false)
            }
        } else {
            with(requestFactories.searchRequestFactory.value) {
                // Segments of the configured base path, without empty parts from leading or double slashes
                val basePathSegments = config.apiUrl.path.split("/").filter { it.isNotEmpty() }
                val urlSegment = "${options.query}.json"
                // Complex geometry, as judged by SearchRequestFactory, switches the endpoint to
                // geometrySearch; the same check later decides whether a body is posted.
                val pathSegment = when (SearchRequestFactory.isComplexGeometry(options.searchAreas)) {
                    true -> "geometrySearch"
                    else -> "search"
                }
                val requestBuilder = HttpUrl.Builder()
                    .scheme(config.apiUrl.protocol)
                    .host(config.apiUrl.host)
                basePathSegments.forEach { requestBuilder.addPathSegment(it) }
                requestBuilder
                    .addPathSegment(pathSegment)
                    .addPathSegment(urlSegment)
                if (config.apiUrl.port != -1) {
                    requestBuilder.port(config.apiUrl.port)
                }
                requestBuilder.addQueryParameter("key", config.apiKey)
                with(ParametersAssembler) {
                    requestBuilder.addParameterIfNotNull("limit", options.limit)
                    requestBuilder.addCollectionIfNotEmpty("countrySet", options.countryCodes)
                    // singleOrNull gives null for zero or several areas, so lat and lon are only
                    // skipped when exactly one rectangle is given. The center of a single circle
                    // wins over geoBias: one circle uses its center, while no areas or two circles
                    // fall back to the geoBias point, or to null if there is none.
                    if (options.searchAreas.singleOrNull() !is RectangleGeometry) {

                        requestBuilder.addParameterIfNotNull(
                            "lat",
                            (options.searchAreas.singleOrNull() as? CircleGeometry)?.position?.latitude
                                ?: options.geoBias?.latitude,
                        )
                        requestBuilder.addParameterIfNotNull(
                            "lon",
                            (options.searchAreas.singleOrNull() as? CircleGeometry)?.position?.longitude
                                ?: options.geoBias?.longitude,
                        )
                        // Formatted as "point:lat,lon"; for example, a bias at 52.1, 4.3 gives
                        // "point:52.1,4.3".
                        requestBuilder.addParameterIfNotNull(
                            "geobias",
                            options.geoBias?.run { "point:$latitude,$longitude" },
                        )
                    }
                    // Simple areas go into the query string, and only the first area is used: a
                    // circle adds its radius in meters, and a rectangle adds its two corners.
                    // Complex areas are left to the POST body built below.
                    if (options.searchAreas.isNotEmpty() &&
                        !SearchRequestFactory.isComplexGeometry(options.searchAreas)
                    ) {
                        (options.searchAreas.firstOrNull() as? CircleGeometry)?.let { circle ->
                            requestBuilder.addParameterIfNotNull(
                                "radius",
                                circle.radius.inMeters(),
                            )
                        }
                        (options.searchAreas.firstOrNull() as? RectangleGeometry)?.let { rectangle ->
                            requestBuilder.addGeoPointIfNotNull(
                                "topLeft",
                                rectangle.boundingBox.topLeft,
                            )
                            requestBuilder.addGeoPointIfNotNull(
                                "btmRight",
                                rectangle.boundingBox.bottomRight,
                            )
                        }
                    }
                    requestBuilder.addParameterIfNotNull(
                        "language",
                        LanguageConverter.convert(options.locale),
                    )
                    // An empty set of result types falls back to five defaults. Address expands to
                    // two indexes, so the defaults give six idxSet values in total.
                    requestBuilder.addCollectionIfNotEmpty(
                        "idxSet",
                        options.searchResultTypes.ifEmpty {
                            setOf(
                                SearchResultType.Address,
                                SearchResultType.Street,
                                SearchResultType.Area,
                                SearchResultType.Poi,
                                SearchResultType.CrossStreet,
                            )
                        }.flatMap {
                            when (it) {
                                SearchResultType.Area -> setOf(Index.GEOGRAPHIES)
                                SearchResultType.Address -> setOf(Index.ADDRESS_RANGES, Index.POINT_ADDRESSES)
                                SearchResultType.Poi -> setOf(Index.POI)
                                SearchResultType.Street -> setOf(Index.STREETS)
                                SearchResultType.CrossStreet -> setOf(Index.CROSS_STREET)
                                else -> {
                                    // Result types with no index are logged and add nothing; if
                                    // every requested type is unsupported, the collection is
                                    // empty.
                                    Logger.e("OnlineSearch") { "Unsupported search result type: $it" }
                                    emptySet()
                                }
                            }
                        }.map { it.value },
                    )
                    requestBuilder.addCollectionIfNotEmpty(
                        "categorySet",
                        options.categoryIds.map { it.standard?.value },
                    )
                    requestBuilder.addCollectionIfNotEmpty(
                        "brandSet",
                        options.brands.map {
                            // Brand names containing commas are quoted so they are not split into several brands
                            if (it.name.contains(',')) "\"${it.name.trim()}\"" else it.name.trim()
                        },
                    )
                    requestBuilder.addCollectionIfNotEmpty(
                        "connectorSet",
                        options.connectors.map { connectorQueryValue(it) },
                    )
                    requestBuilder.addParameterIfNotNull("minPowerKW", options.minPower?.inKilowatts())
                    requestBuilder.addParameterIfNotNull("maxPowerKW", options.maxPower?.inKilowatts())
                    requestBuilder.addCollectionIfNotEmpty(
                        "fuelSet",
                        options.fuelTypes.map { fuelQueryValue(it) },
                    )
                    requestBuilder.addParameterIfNotNull(
                        "view",
                        iso3CountryToOnlineGeoPoliticalView(config.geoPoliticalView)?.countryCode(),
                    )
                    requestBuilder.addParameterIfNotNull(
                        "openingHours",
                        options.openingHoursMode?.let { mode ->
                            if (mode == OpeningHoursMode.NextSevenDays) {
                                "nextSevenDays"
                            } else {
                                Logger.e("OnlineSearch") { "Unsupported opening hours mode: $mode" }
                                null
                            }
                        },
                    )
                    requestBuilder.addParameterIfNotNull("typeahead", "true")
                    requestBuilder.addParameterIfNotNull("timeZone", "iana")
                    // clientTime is only sent by the plain search branch; it is formatted from the
                    // current Calendar using the pattern shown.
                    val currentDate = Calendar.getInstance()
                    @Suppress("SpellCheckingInspection")
                    requestBuilder.addParameterIfNotNull(
                        "clientTime",
                        currentDate.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    )
                    requestBuilder.addParameterIfNotNull(
                        "paymentOptions",
                        options.fetchPaymentProviders.toString(),
                    )
                    requestBuilder.addParameterIfNotNull("sessionId", options.sessionId?.toString())
                }
                // A GET is used for simple or empty area lists; complex area lists are posted as a
                // JSON body of geometries.
                val request = Request.Builder().apply {
                    if (SearchRequestFactory.isComplexGeometry(options.searchAreas)) {
                        // Rectangles are first rewritten as polygons built from their bounding-box
                        // coordinates, and toSet then drops areas that compare equal, so a
                        // repeated circle is sent once.
                        val searchAreas = options.searchAreas.map { searchArea ->
                            if (searchArea is RectangleGeometry) {
                                PolygonGeometry(searchArea.boundingBox.toCoordinates())
                            } else {
                                searchArea
                            }
                        }.toSet()
                        // A circle becomes a point whose radius is truncated to whole meters, so
                        // 1500.7 m is sent as 1500. Polygon vertices become "lat,lon" strings. Any
                        // other geometry is logged and removed by mapNotNull.
                        val body = GeometrySearchRequest(
                            geometries = searchAreas.toList().mapNotNull {
                                when (it) {
                                    is CircleGeometry -> PointGeometryJsonModel(
                                        radius = it.radius.inMeters().toInt(),
                                        coordinates = "${it.position.latitude},${it.position.longitude}",
                                    )

                                    is PolygonGeometry -> PolygonGeometryGeometryJsonModel(
                                        vertices = it.vertices.map { point ->
                                            "${point.latitude},${point.longitude}"
                                        },
                                    )

                                    is RectangleGeometry -> PolygonGeometryGeometryJsonModel(
                                        vertices = it.boundingBox.toCoordinates().map { point ->
                                            "${point.latitude},${point.longitude}"
                                        },
                                    )

                                    else -> {
                                        Logger.e("OnlineSearch") { "Unsupported geometry: $it" }
                                        null
                                    }
                                }
                            },
                        )
                        // This body is encoded with SearchJson.json, while the along-route body
                        // uses the default Json instance.
                        post(
                            SearchJson.json.encodeToString(body)
                                .toRequestBody("application/json".toMediaTypeOrNull()),
                        )
                    } else {
                        get()
                    }
                }

                requestBuilder.buildRequest(request, false)
            }
        }
        // A response only reaches decoding if it is successful and has a body; any other response
        // is handed to mapErrorResponse, which produces the left side.
        val either = searchClient.execute(request).flatMap { response ->
            Logger.i(SearchHttpClient.logTag) { "Received search response with code ${response.code}" }
            val responseBody = response.body
            if (response.isSuccessful && responseBody != null) {
                responseBody.right()
            } else {
                searchClient.mapErrorResponse(response)
            }
        }.flatMap { responseBody ->
            responseBody.use {
                // runCatching covers reading the body, JSON decoding and the conversion to
                // SearchResponse. Any exception from these becomes a DeserializationFailure
                // carrying the exception message, or an empty string when the message is null.
                runCatching {
                    searchClient.jsonHolder.json
                        .decodeFromString<FuzzySearchResponseJsonModel>(it.string())
                        .toSearchResponse()
                }.toEither().mapLeft { error ->
                    SearchFailure.DeserializationFailure(error.message ?: "")
                }
            }
        }.onLeft {
            // Every failure path is logged here, whether the request itself failed, the status was
            // an error or decoding failed.
            Logger.w(logTag) { "Search failed: $it" }
        }.onRight {
            Logger.i(logTag) { "Search succeeded" }
        }
        // The Either is handed back as the SDK Result type, with the left side as the failure and
        // the right side as the response.
        return either.toResult()
    }

    companion object {
        /**
         * The tag is the class itself; some error logs above use the literal "OnlineSearch"
         * instead.
         */
        val logTag = OnlineSearchService::class
    }
}
