// Stand-in for missing parts of the SDK: the request factories of com.obsatro.sdk.search.online.internal
// (RequestFactories, SearchRequestFactory, AlongRouteRequestFactory, EvNearbyRequestFactory,
// EvAlongRouteRequestFactory, Index), built on the first commit's HttpRequestFactory, ParamNameFormatter,
// SearchGeometryChecker and FuelAndConnectorNames.
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.common.internal.LanguageConverter
import com.obsatro.sdk.search.common.internal.LanguageConverterInterface
import com.obsatro.sdk.search.model.geometry.Geometry
import com.obsatro.sdk.search.online.internal.ParamNameFormatter.Companion.joinNames
import com.obsatro.sdk.search.online.internal.ParamNameFormatter.Companion.joinNamesAsJsonObjects
import com.obsatro.sdk.vehicle.ConnectorType
import com.obsatro.sdk.vehicle.FuelType
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/** The factories of the service's requests, each made on first use. */
internal class RequestFactories(config: SearchConfig) {
    val searchRequestFactory = lazy { SearchRequestFactory(config) }
    val alongRouteRequestFactory = lazy { AlongRouteRequestFactory(config) }
    val evNearbyRequestFactory by lazy { EvNearbyRequestFactory(config) }
    val evAlongRouteRequestFactory by lazy { EvAlongRouteRequestFactory(config) }
}

/** What the requests of the service at [config] share. */
internal abstract class RequestFactory(val config: SearchConfig) {
    val languageConverter: LanguageConverterInterface = LanguageConverter

    fun HttpUrl.Builder.buildRequest(requestBuilder: Request.Builder, allowCache: Boolean): Request =
        HttpRequestFactory.buildRequest(this, requestBuilder, allowCache)

    /**
     * The request of [path] below the service's address, with the API key and those of the
     * [parameters] that have a value: a GET, or a POST of [body].
     */
    fun request(path: List<String>, parameters: Map<String, Any?> = emptyMap(), body: RequestBody? = null): Request {
        val url = HttpUrl.Builder().scheme(config.apiUrl.protocol).host(config.apiUrl.host)
        config.apiUrl.port.takeIf { it != -1 }?.let { url.port(it) }
        (config.apiUrl.path.split("/") + path).filter { it.isNotEmpty() }.forEach { url.addPathSegment(it) }
        url.addQueryParameter("key", config.apiKey)
        parameters.forEach { (name, value) -> value?.let { url.addQueryParameter(name, it.toString()) } }
        return url.buildRequest(Request.Builder().apply { body?.let { post(it) } }, false)
    }

    fun connectorQueryValue(connectorType: ConnectorType) = FuelAndConnectorNames.toConnectorName(connectorType)

    fun fuelQueryValue(fuelType: FuelType) = FuelAndConnectorNames.toFuelName(fuelType)

    /** The names as comma-separated {"name":…} objects. */
    fun joinNamesAsJsonObjects(names: List<String>) = ArrayList(names).joinNamesAsJsonObjects(ParamNameFormatter(config))

    /** Comma-separated names of a request's parameter; null for none, so that it is left out. */
    open class NameJoiner {
        fun joinNames(names: List<String>): String? = ArrayList(names).joinNames().ifEmpty { null }
    }
}

/** Searches by text, in areas or near a position. */
internal class SearchRequestFactory(config: SearchConfig) : RequestFactory(config) {
    companion object {
        fun isComplexGeometry(geometries: Set<Geometry>) = SearchGeometryChecker.isComplexGeometry(geometries)
    }
}

/** Searches by text along a route. */
internal class AlongRouteRequestFactory(config: SearchConfig) : RequestFactory(config)

/** Searches for charging stations near a position or in an area. */
internal class EvNearbyRequestFactory(config: SearchConfig) : RequestFactory(config) {
    companion object : NameJoiner()
}

/** Searches for charging stations along a route. */
internal class EvAlongRouteRequestFactory(config: SearchConfig) : RequestFactory(config) {
    companion object : NameJoiner()
}

/** The service's indexes of the kinds of place; a search looks in those of its result types. */
internal enum class Index(val value: String) {
    GEOGRAPHIES("geography"),
    ADDRESS_RANGES("addressRange"),
    POINT_ADDRESSES("pointAddress"),
    POI("poi"),
    STREETS("street"),
    CROSS_STREET("crossStreet"),
}
