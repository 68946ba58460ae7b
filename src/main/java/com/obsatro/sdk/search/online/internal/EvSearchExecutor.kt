/*
 * Builds and runs charging-station searches over HTTP, giving back either an EvSearchResponse or a
 * SearchFailure. search picks one of two request shapes: with a non-empty route it POSTs the route
 * as JSON to an along-route endpoint, otherwise it prepares a GET to a nearby endpoint narrowed by
 * a bounding box or by a centre and radius. Both branches build the URL from the configured base
 * address, add the API key and filter query parameters, set headers, and pass the URL and request
 * builder to HttpRequestFactory.buildRequest. The request then goes through the shared
 * SearchHttpClient, and a successful body is decoded by parseResponse.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.flatMap
import com.obsatro.sdk.common.functional.mapLeft
import com.obsatro.sdk.common.functional.onLeft
import com.obsatro.sdk.common.functional.onRight
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.location.poi.ev.AccessType
import com.obsatro.sdk.location.poi.ev.Status
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.SearchResponse
import com.obsatro.sdk.search.autocomplete.AutocompleteResponse
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.common.internal.Configurations
import com.obsatro.sdk.search.common.internal.ParametersAssembler
import com.obsatro.sdk.search.ev.EvSearchOptions
import com.obsatro.sdk.search.ev.EvSearchResponse
import com.obsatro.sdk.search.poidetails.PoiDetailsResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.util.UUID

/**
 * Holds no state of its own besides the client, whose request factories, error mapping and JSON
 * settings it uses for every call.
 */
internal class EvSearchExecutor(
    private val searchClient: SearchHttpClient,
) {
    /**
     * Builds the request, executes it and decodes the result in one call; transport errors, HTTP
     * errors and decoding errors all come back as the failure side of the Result.
     */
    fun search(options: EvSearchOptions): Result<EvSearchResponse, SearchFailure> {
        // The route decides the endpoint: any route point at all selects the along-route search,
        // and the nearby filters such as bounding box, centre and radius are then not sent.
        val request = if (options.route.isNotEmpty()) {
            // search along the route
            val requestFactory = searchClient.requestFactories.evAlongRouteRequestFactory
            // Each route point becomes a two-element list in longitude-then-latitude order, so a
            // point at latitude 52.1 and longitude 4.3 is sent as [4.3, 52.1].
            val requestBody = EvAlongRouteSearchRequestJsonModel(
                EvRouteJsonModel(
                    options.route.map { listOf(it.longitude, it.latitude) },
                ),
            )
            // The route travels in the request body rather than the query string; it is serialized
            // with the default Json instance, not the client's jsonHolder.
            val jsonRequestBody =
                Json.encodeToString(requestBody)
                    .toRequestBody("application/json".toMediaTypeOrNull())
            // The URL is assembled from parts of the configured API URL so that a custom base
            // address keeps its own scheme, host, port and path prefix.
            val url = HttpUrl.Builder().apply {
                scheme(requestFactory.config.apiUrl.protocol)
                host(requestFactory.config.apiUrl.host)
                // Splitting on slashes and dropping empty pieces turns a base path such as "/a/b/"
                // into the segments "a" and "b", so leading, trailing or doubled slashes add no
                // empty segments.
                requestFactory.config.apiUrl.path.split("/").filter { it.isNotEmpty() }.forEach {
                    addPathSegment(
                        it,
                    )
                }
                // Only the default search URL gets the extra "ev" segment; any other base URL is
                // followed directly by "alongRoute".
                if (requestFactory.config.apiUrl == Configurations.DEFAULT_ORBIS_SEARCH_URL) {
                    addPathSegment("ev")
                }
                addPathSegment("alongRoute")
                // A port of -1 is skipped, leaving the builder to use the scheme's default port;
                // any other value is set explicitly.
                requestFactory.config.apiUrl.port.takeIf { it != -1 }?.let {
                    port(
                        it,
                    )
                }
                // The API key goes in the query string of every request built here, in both
                // branches.
                addQueryParameter("key", requestFactory.config.apiKey)
            }
            // Each filter below goes through ParametersAssembler, so a null value leaves its
            // parameter out of the URL entirely instead of sending an empty one.
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "limit",
                parameterValue = options.limit,
            )
            // Connector types are translated to the service's names one by one; an empty connector
            // list adds no connectorSet parameter.
            val connectorNames =
                options.connectors.map { FuelAndConnectorNames.toConnectorName(it) }
            ParametersAssembler.addCollectionIfNotEmpty(
                httpUrlBuilder = url,
                parameterName = "connectorSet",
                options = connectorNames,
            )
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "minPowerKW",
                parameterValue = options.minPower?.inKilowatts,
            )
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "maxPowerKW",
                parameterValue = options.maxPower?.inKilowatts,
            )
            // Only the four listed statuses are sent; any other value, including a missing one,
            // gives null and so no status parameter.
            val status = when (options.status) {
                Status.Available -> "Available"
                Status.Reserved -> "Reserved"
                Status.Occupied -> "Occupied"
                Status.OutOfService -> "OutOfService"
                else -> null
            }
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "status",
                parameterValue = status,
            )
            // Access types without a mapping are dropped by mapNotNull rather than sent, so the
            // joined list holds only the four known names.
            val accessTypes = options.accessTypes.mapNotNull {
                when (it) {
                    AccessType.Private -> "Private"
                    AccessType.Public -> "Public"
                    AccessType.Company -> "Company"
                    AccessType.Restricted -> "Restricted"
                    else -> null
                }
            }
            // The joined names are passed to the null-aware helper, so the parameter is left out
            // whenever joinNames yields null.
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "accessTypes",
                parameterValue = EvAlongRouteRequestFactory.joinNames(accessTypes),
            )
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "brand",
                parameterValue = EvAlongRouteRequestFactory.joinNames(names = options.chargePointOperators.mapNotNull { it.brand?.name }),
            )
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "paymentBrand",
                parameterValue = EvAlongRouteRequestFactory.joinNames(names = options.eMobilityServiceProviders.mapNotNull { it.brand?.name }),
            )
            // The detour flag is sent with a fixed value on every along-route request, whatever
            // the options hold.
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "detour",
                parameterValue = "true",
            )
            // The request builder is configured here but built later by HttpRequestFactory
            // together with the URL.
            val httpRequestBuilder = Request.Builder().apply {
                get()
                // The route JSON is attached as a POST body, which also makes POST the request
                // method.
                post(jsonRequestBody)
                // A fresh random UUID per request lets each call be told apart in logs on either
                // side.
                header(
                    "Tracking-ID",
                    UUID.randomUUID().toString(),
                )
                // The header is added only when the converter returns a language for the locale; a
                // null result sends no Accept-Language.
                requestFactory.languageConverter.convert(
                    options.locale,
                )?.let { header(name = "Accept-Language", value = it) }

                // With no preferred operators the value falls back to an empty string; an operator
                // without a brand name contributes an empty name instead of being dropped.
                val chargePointOperatorsNames = options.preferredChargePointOperators
                    .takeIf { it.isNotEmpty() }
                    ?.let { preferredChargePointOperators ->
                        requestFactory
                            .joinNamesAsJsonObjects(
                                names = preferredChargePointOperators.map { it.brand?.name ?: "" },
                            )
                    } ?: ""
                // Same handling as for operators: no preferred providers gives an empty string,
                // and a provider without a brand contributes an empty name.
                val eMobilityNames = options.preferredEMobilityServiceProviders
                    .takeIf { it.isNotEmpty() }
                    ?.let { preferredEMobilityServiceProviders ->
                        requestFactory
                            .joinNamesAsJsonObjects(
                                names = preferredEMobilityServiceProviders.map {
                                    it.brand?.name ?: ""
                                },
                            )
                    } ?: ""
                // The preferences header is sent if either list produced text; the other list then
                // appears as an empty JSON array inside the template.
                val userPreferences = if (eMobilityNames.isNotEmpty() || chargePointOperatorsNames.isNotEmpty()) {
                    """{"paymentBrands":{"preferred":[$eMobilityNames]},"brands":{"preferred":[$chargePointOperatorsNames]}}"""
                } else {
                    null
                }
                userPreferences?.let {
                    header(
                        name = "User-Preferences",
                        value = it,
                    )
                }
            }

            // Both branches finish here with the same call and the same false flag, and the
            // resulting request is what the shared execution path below receives.
            HttpRequestFactory.buildRequest(
                url,
                httpRequestBuilder,
                false,
            )
        } else {
            // search inside the radius or bounding box
            val requestFactory = searchClient.requestFactories.evNearbyRequestFactory
            // Same base-URL assembly as the along-route branch, differing only in the endpoint
            // segments appended after the base path.
            val url = HttpUrl.Builder().apply {
                scheme(requestFactory.config.apiUrl.protocol)
                host(requestFactory.config.apiUrl.host)
                requestFactory.config.apiUrl.path.split("/").filter { it.isNotEmpty() }.forEach {
                    addPathSegment(
                        it,
                    )
                }
                // The default search URL gets the segments "ev" and "nearby"; any other base URL
                // gets the single segment "evsearch".
                if (requestFactory.config.apiUrl == Configurations.DEFAULT_ORBIS_SEARCH_URL) {
                    "ev/nearby".split("/").filter { it.isNotEmpty() }.forEach {
                        addPathSegment(
                            it,
                        )
                    }
                } else {
                    addPathSegment("evsearch")
                }
                requestFactory.config.apiUrl.port.takeIf { it != -1 }?.let {
                    port(
                        it,
                    )
                }
                addQueryParameter("key", requestFactory.config.apiKey)
            }
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "limit",
                parameterValue = options.limit,
            )
            // A bounding box takes precedence: when the options carry one, the lat, lon and radius
            // parameters are not sent at all.
            val boundingBox = options.rectangleGeometry?.boundingBox
            if (boundingBox != null) {
                ParametersAssembler.addGeoPointIfNotNull(
                    httpUrlBuilder = url,
                    parameterName = "topLeft",
                    parameterValue = boundingBox.topLeft,
                )
                ParametersAssembler.addGeoPointIfNotNull(
                    httpUrlBuilder = url,
                    parameterName = "btmRight",
                    parameterValue = boundingBox.bottomRight,
                )
            } else {
                // Without a bounding box, lat, lon and radius are each added independently, so a
                // missing geo bias omits both coordinates while a radius can still be sent alone.
                ParametersAssembler.addParameterIfNotNull(
                    httpUrlBuilder = url,
                    parameterName = "lat",
                    parameterValue = options.geoBias?.latitude,
                )

                ParametersAssembler.addParameterIfNotNull(
                    httpUrlBuilder = url,
                    parameterName = "lon",
                    parameterValue = options.geoBias?.longitude,
                )
                // The radius is sent in whole meters, truncating any fractional part.
                ParametersAssembler.addParameterIfNotNull(
                    httpUrlBuilder = url,
                    parameterName = "radius",
                    parameterValue = options.radius?.inWholeMeters,
                )
            }
            val connectorNames =
                options.connectors.map { FuelAndConnectorNames.toConnectorName(it) }
            ParametersAssembler.addCollectionIfNotEmpty(
                httpUrlBuilder = url,
                parameterName = "connectorSet",
                options = connectorNames,
            )
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "minPowerKW",
                parameterValue = options.minPower?.inKilowatts,
            )
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "maxPowerKW",
                parameterValue = options.maxPower?.inKilowatts,
            )
            val status = when (options.status) {
                Status.Available -> "Available"
                Status.Reserved -> "Reserved"
                Status.Occupied -> "Occupied"
                Status.OutOfService -> "OutOfService"
                else -> null
            }
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "status",
                parameterValue = status,
            )
            val accessTypes = options.accessTypes.mapNotNull {
                when (it) {
                    AccessType.Private -> "Private"
                    AccessType.Public -> "Public"
                    AccessType.Company -> "Company"
                    AccessType.Restricted -> "Restricted"
                    else -> null
                }
            }
            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "accessTypes",
                parameterValue = EvNearbyRequestFactory.joinNames(accessTypes),
            )

            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "brand",
                parameterValue = EvNearbyRequestFactory.joinNames(names = options.chargePointOperators.mapNotNull { it.brand?.name }),
            )

            ParametersAssembler.addParameterIfNotNull(
                httpUrlBuilder = url,
                parameterName = "paymentBrand",
                parameterValue = EvNearbyRequestFactory.joinNames(names = options.eMobilityServiceProviders.mapNotNull { it.brand?.name }),
            )

            // Unlike the along-route branch, this request carries no body and is sent as a GET.
            val httpRequestBuilder = Request.Builder().apply {
                get()
                header(
                    "Tracking-ID",
                    UUID.randomUUID().toString(),
                )
                requestFactory.languageConverter.convert(
                    options.locale,
                )?.let { header(name = "Accept-Language", value = it) }

                // The sort preset follows the geo bias: with a centre point results are requested
                // as "NearBy", otherwise as "Major".
                header(
                    name = "sorting-preset",
                    value = options.geoBias?.let { "NearBy" } ?: "Major",
                )

                // Here operators without a brand name are dropped by mapNotNull, unlike the
                // along-route branch which substitutes an empty name.
                val chargePointOperatorsNames = requestFactory
                    .joinNamesAsJsonObjects(
                        options.preferredChargePointOperators.mapNotNull { it.brand?.name },
                    )
                val eMobilityNames = requestFactory
                    .joinNamesAsJsonObjects(
                        options.preferredEMobilityServiceProviders.mapNotNull {
                            it.brand?.name
                        },
                    )
                // The header is added only when at least one of the joined strings is non-empty;
                // whether an empty list yields empty text depends on joinNamesAsJsonObjects.
                val userPreferences = if (eMobilityNames.isNotEmpty() || chargePointOperatorsNames.isNotEmpty()) {
                    """{"paymentBrands":{"preferred":[$eMobilityNames]},"brands":{"preferred":[$chargePointOperatorsNames]}}"""
                } else {
                    null
                }
                userPreferences?.let {
                    header(
                        name = "User-Preferences",
                        value = it,
                    )
                }
            }

            HttpRequestFactory.buildRequest(
                url,
                httpRequestBuilder,
                false,
            )
        }

        // On a transport success the raw response is logged before its status is examined; a
        // transport failure skips straight to the failure logging below.
        return searchClient.execute(request)
            .onRight { Logger.i(SearchHttpClient.logTag, message = HttpResponseMessage(it)) }
            .flatMap {
                // A non-2xx status or a missing body is handed to the client's error mapping,
                // which produces the failure side; only a successful response with a body reaches
                // parsing.
                if (!it.isSuccessful || it.body == null) {
                    searchClient.mapErrorResponse(it)
                } else {
                    // The non-null assertion relies on the null check just above; use then closes
                    // the body once parseResponse has read it, whether parsing succeeds or throws.
                    it.body!!.right()
                }
            }.flatMap { responseBody -> responseBody.use { parseResponse(it) } }
            .onLeft { Logger.d(TAG, message = EvSearchFailureMessage(it)) }
            .onRight { Logger.d(TAG, message = EvSearchResponseLogMessage) }
            .toResult()
    }

    companion object {
        /**
         * The class reference itself serves as the log tag for this executor's debug messages.
         */
        private val TAG = EvSearchExecutor::class
    }

    /**
     * Turns the response body into an EvSearchResponse, converting any exception thrown while
     * reading, decoding or mapping into a DeserializationFailure instead of letting it escape.
     */
    private fun parseResponse(responseBody: ResponseBody): Either<SearchFailure, EvSearchResponse> {
        @Suppress("TooGenericExceptionCaught")

        return try {
            // The when subject is EvSearchResponse::class, so the first branch matches: the body
            // is decoded with the client's Json settings into EvSearchResponseJsonModel and then
            // mapped.
            val searchResponse = when (EvSearchResponse::class) {
                EvSearchResponse::class ->
                    EvSearchResponseMapper.toEvSearchResponse(
                        searchClient.jsonHolder.json.decodeFromString(
                            EvSearchResponseJsonModel.serializer(),
                            responseBody.string(),
                        ),
                    )
                PoiDetailsResponse::class ->
                    PoiDetailsMapper.toPoiDetailsResponse(
                        searchClient.jsonHolder.json.decodeFromString(
                            PoiDetailsDto.serializer(),
                            responseBody.string(),
                        ),
                    ) as EvSearchResponse
                AutocompleteResponse::class ->
                    AutocompleteResponseMapper.toAutocompleteResponse(
                        searchClient.jsonHolder.json.decodeFromString(
                            AutocompleteResponseDto.serializer(),
                            responseBody.string(),
                        ),
                    ) as EvSearchResponse
                SearchResponse::class ->
                    SearchResponseMapper.toSearchResponse(
                        searchClient.jsonHolder.json.decodeFromString(
                            FuzzySearchResponseJsonModel.serializer(),
                            responseBody.string(),
                        ),
                    ) as EvSearchResponse
                InternalCategoryResponse::class ->
                    EvNearbyResponseMapper.toEvNearbyResponse(
                        searchClient.jsonHolder.json.decodeFromString(
                            EvNearbyResponseDto.serializer(),
                            responseBody.string(),
                        ),
                    ) as EvSearchResponse
                else -> throw IllegalArgumentException(
                    "Not supported response type: ${EvSearchResponse::class}",
                )
            }
            // Wrapping the outcome in kotlin.Result and then toEither funnels both the success and
            // the caught Throwable into one Either, and mapLeft keeps the exception's message in
            // the failure.
            kotlin.Result.success(searchResponse)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }.toEither()
            .mapLeft { SearchFailure.DeserializationFailure(message = it.message ?: "") }
    }
}
